/*
 * Maps a row of transferencia_colaborador, holding one Colaborador and the day stored as
 * dataTransferenciaEntrada. Equality and hashing depend on the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "transferencia_colaborador")
public class TransferenciaColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transferencia_colaborador")
    private Long identificador;

    /**
     * Many transfer rows may reference one Colaborador through id_colaborador. No cascade is
     * declared, so the Colaborador must be saved first.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps the day only, so any time of day set on the Date is not stored and
     * reads back as midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTransferenciaEntrada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataTransferenciaEntrada() {
        return dataTransferenciaEntrada;
    }

    public void setDataTransferenciaEntrada(Date dataTransferenciaEntrada) {
        this.dataTransferenciaEntrada = dataTransferenciaEntrada;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Saved rows match by identifier, while an unsaved one with a null identifier matches only
        // itself.
        if (!(other instanceof TransferenciaColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransferenciaColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Derived from the identifier only, to match equals, so the value changes when the insert
        // assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
