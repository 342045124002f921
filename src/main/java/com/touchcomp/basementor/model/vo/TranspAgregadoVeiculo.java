/*
 * JPA entity that links a Veiculo to a TransportadorAgregado over a date range, stored as one row
 * of transp_agregado_veiculo. The persistence provider fills the fields, and callers read and
 * write them through plain getters and setters. Equality and hashing go only by the database
 * identifier, so two rows with the same vehicle, carrier and dates are still different objects
 * when their keys differ.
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
@Table(name = "transp_agregado_veiculo")
public class TranspAgregadoVeiculo implements Serializable {

    /**
     * The database fills this on insert (IDENTITY strategy), so it stays null until the row has
     * been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transp_agregado_veiculo")
    private Long identificador;

    /**
     * No fetch type is given, so under JPA defaults this link and transportadorAgregado load
     * eagerly with the row.
     */
    @ManyToOne
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    /**
     * The DATE temporal type keeps only the calendar day, so any time of day set here is dropped
     * on storage. Nothing in this class checks that dataFinal falls on or after dataInicial, and
     * either one may be null.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier makes every comparison with another object false, so two unsaved
        // instances are equal only when they are the same reference.
        if (!(other instanceof TranspAgregadoVeiculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TranspAgregadoVeiculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone, so it changes once the database assigns one on
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
