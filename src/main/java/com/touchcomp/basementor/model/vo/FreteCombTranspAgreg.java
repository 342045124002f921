/*
 * JPA entity for table frete_comb_transp_agreg that links a TransportadorAgregado, an Rps, a Cte
 * and a FreteCombPagtoAgregado with a dataLancamento date. Each link is held as a foreign key in
 * this table. Callers set the links and the date through setters, nothing is derived here, and
 * equality depends only on the generated key.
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
@Table(name = "frete_comb_transp_agreg")
public class FreteCombTranspAgreg implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_frete_comb_transp_agreg")
    private Long identificador;

    /**
     * JPA fetches each of the four many-to-one links eagerly by default, so loading one row also
     * loads the linked rows unless the query says otherwise.
     */
    @ManyToOne
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps rps;

    /**
     * Points at FreteCombPagtoAgregado, whose row must exist before this one is saved because no
     * cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_frete_comb_pagto_agregado")
    private FreteCombPagtoAgregado freteCombPagtoAgregado;

    /**
     * Stored with DATE precision, so the time of day is not kept: a value set at 15:30 comes back
     * from the database with only its day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public FreteCombPagtoAgregado getFreteCombPagtoAgregado() {
        return freteCombPagtoAgregado;
    }

    public void setFreteCombPagtoAgregado(FreteCombPagtoAgregado freteCombPagtoAgregado) {
        this.freteCombPagtoAgregado = freteCombPagtoAgregado;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    /**
     * Both sides are read through getIdentificador, so a subclass instance is compared by what its
     * getter returns.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FreteCombTranspAgreg) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FreteCombTranspAgreg) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
