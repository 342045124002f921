/*
 * Records one allocation of an employee to a cost center over a date range, with the number of
 * days allocated, as a row tied to a MovimentoCentroCustoColaborador. The links and dates are
 * independent columns, and no member checks them against each other. Equality and hashing use only
 * the database-generated id.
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
@Table(name = "item_mov_centro_custo_colaborador")
public class ItemMovCentroCustoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_mov_centro_custo_colaborador")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on these Dates is
     * dropped when stored and is gone on reload; nothing here checks that dataInicio comes before
     * dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    /**
     * No cascade on the movement, so it must be persisted before or alongside this item through
     * its own save.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_centro_custo")
    private MovimentoCentroCustoColaborador movimentoCentroCusto;

    /**
     * Boxed Double, so it can be null; a fractional count such as 2.5 is kept as given, and
     * nothing here derives it from the two dates.
     */
    private Double nrDiasAlocado;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    public ItemMovCentroCustoColaborador() {
    }

    /**
     * Fills only days, movement and employee; the id, both dates and centroCusto stay null until
     * their setters run.
     */
    public ItemMovCentroCustoColaborador(Double nrDiasAlocado, MovimentoCentroCustoColaborador movimentoCentroCusto, Colaborador colaborador) {
        this.nrDiasAlocado = nrDiasAlocado;
        this.movimentoCentroCusto = movimentoCentroCusto;
        this.colaborador = colaborador;
    }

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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public MovimentoCentroCustoColaborador getMovimentoCentroCusto() {
        return movimentoCentroCusto;
    }

    public void setMovimentoCentroCusto(MovimentoCentroCustoColaborador movimentoCentroCusto) {
        this.movimentoCentroCusto = movimentoCentroCusto;
    }

    public Double getNrDiasAlocado() {
        return nrDiasAlocado;
    }

    public void setNrDiasAlocado(Double nrDiasAlocado) {
        this.nrDiasAlocado = nrDiasAlocado;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes this item equal only to itself; saved rows compare by id alone, ignoring
        // dates, days and links.
        if (!(other instanceof ItemMovCentroCustoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemMovCentroCustoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses the id only, so it is the same for all unsaved items and changes at
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
