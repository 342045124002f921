/*
 * Maps the fechamento_colaborador_vt table to a JPA entity that records, for one Colaborador and
 * one assessment date, a total credit and a descontar value. The entity holds the id_colaborador
 * foreign key. Identity depends only on the generated key.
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
@Table(name = "fechamento_colaborador_vt")
public class FechamentoColaboradorVT implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fechamento_colaborador_vt")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps only the day of assessment; a time part set on the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataApuracao;

    /**
     * Short value whose meaning is not defined or checked in this class.
     */
    private Short descontar;

    /**
     * Nullable Double, so a record can be saved without a total.
     */
    private Double totalCredito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDescontar() {
        return descontar;
    }

    public void setDescontar(Short descontar) {
        this.descontar = descontar;
    }

    public Double getTotalCredito() {
        return totalCredito;
    }

    public void setTotalCredito(Double totalCredito) {
        this.totalCredito = totalCredito;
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
        // A record without a key matches only itself; two records with the same key are equal even
        // if their totals differ.
        if (!(other instanceof FechamentoColaboradorVT) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamentoColaboradorVT) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key hashes to 629 and key 5 to 634, so the hash of a new record changes when it
        // is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
