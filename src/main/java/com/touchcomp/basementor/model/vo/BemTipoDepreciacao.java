/*
 * Maps rows of bem_tipo_depreciacao to an entity whose only data besides its key is a reference to
 * one Bem, joined through the id_bem column; equality and hashing rest solely on the database key.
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
@Table(name = "bem_tipo_depreciacao")
public class BemTipoDepreciacao implements Serializable {

    /**
     * IDENTITY lets the database generate the key on insert, so identificador is null on any
     * instance not yet persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bem_tipo_depreciacao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bem")
    private Bem bem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null key the method returns false for anything but the same reference; keys 7 and
        // 7 compare equal, 7 and null do not.
        if (!(other instanceof BemTipoDepreciacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BemTipoDepreciacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
