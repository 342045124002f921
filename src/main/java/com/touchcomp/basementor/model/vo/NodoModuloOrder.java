/*
 * Maps a row of nodo_modulo_order that holds only a generated key and a reference to one
 * NodoModulo through id_nodo_modulo, and many order rows may share a module. Equality and hashing
 * use the identificador alone.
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
@Table(name = "nodo_modulo_order")
public class NodoModuloOrder implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo_modulo_order")
    private Long identificador;

    /**
     * This link is not cascaded, so the NodoModulo must be persisted on its own before this row
     * refers to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_nodo_modulo")
    private NodoModulo nodoModulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NodoModulo getNodoModulo() {
        return nodoModulo;
    }

    public void setNodoModulo(NodoModulo nodoModulo) {
        this.nodoModulo = nodoModulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador means the row is not yet inserted, and then this returns false for
        // every other object.
        if (!(other instanceof NodoModuloOrder) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NodoModuloOrder) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the identificador.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
