/*
 * Maps a row of nodo_resource that ties a subPath string to one Nodo through id_nodo, and several
 * resources may point at the same node. Identity rests on the generated identificador.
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
@Table(name = "nodo_resource")
public class NodoResource implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo_resource")
    private Long identificador;

    /**
     * A plain reference without cascade, so the node is saved and removed independently of its
     * resources. It is eager by the JPA default for many-to-one links.
     */
    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    private String subPath;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public void setSubPath(String subPath) {
        this.subPath = subPath;
    }

    public String getSubPath() {
        return subPath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved rows, whose identificador is still null, equal only themselves.
        if (!(other instanceof NodoResource) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NodoResource) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only identificador, which keeps it consistent with equals. It changes when
        // the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
