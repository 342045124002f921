/*
 * Maps a row of nodo_descriptor that attaches a descricao text to one Nodo through the id_nodo
 * foreign key, and many descriptors may point at the same node. Equality and hashing use only the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "nodo_descriptor")
public class NodoDescriptor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo_descriptor")
    private Long identificador;

    private String descricao;

    /**
     * There is no cascade here, so the Nodo must already be stored, and saving or deleting a
     * descriptor leaves the node untouched.
     */
    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Before insert the identificador is null, so an unsaved descriptor equals nothing but
        // itself.
        if (!(other instanceof NodoDescriptor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NodoDescriptor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on identificador, so it differs before and after the first insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
