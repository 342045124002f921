/*
 * Stores, for one Colaborador and one dataApuracao, a tipoTicket code and two amounts,
 * valorDescontoFolha and valorTotal. No relation cascades and no value is computed here; the class
 * only carries what callers set. Equality and hashing use the generated identifier alone.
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
@Table(name = "fechamento_va_colaborador")
public class FechamentoVAColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fechamento_va_colaborador")
    private Long identificador;

    /**
     * No cascade is set, so the Colaborador must already be persistent when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Mapped as DATE, so the time of day is dropped on storage. Two instants on the same calendar
     * day are stored as the same value.
     */
    @Temporal(TemporalType.DATE)
    private Date dataApuracao;

    /**
     * This is a Short code that nothing in this class interprets.
     */
    private Short tipoTicket;

    /**
     * No check ties valorDescontoFolha to valorTotal. Both are wrapper Doubles, so either may be
     * null.
     */
    private Double valorDescontoFolha;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Double getValorDescontoFolha() {
        return valorDescontoFolha;
    }

    public void setValorDescontoFolha(Double valorDescontoFolha) {
        this.valorDescontoFolha = valorDescontoFolha;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance whose identifier is still null is never equal to another object.
        if (!(other instanceof FechamentoVAColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamentoVAColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
