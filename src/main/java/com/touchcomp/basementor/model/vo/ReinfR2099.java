/*
 * Maps reinf_r2099 rows to a JPA entity with a database-generated id and a periodoFechado flag;
 * equality and hashing depend only on the id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "reinf_r2099")
public class ReinfR2099 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reinf_r2099")
    private Long identificador;

    private Short periodoFechado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setPeriodoFechado(Short periodoFechado) {
        this.periodoFechado = periodoFechado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, whose id is null, equal only themselves.
        if (!(other instanceof ReinfR2099) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReinfR2099) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes once the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
