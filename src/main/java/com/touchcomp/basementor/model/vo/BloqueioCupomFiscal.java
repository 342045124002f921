/*
 * Persists one bloqueio_cupom_fiscal row: a day range for an Empresa attached to a BloqueioGeral,
 * whose bloqueioCupomFiscal list is mapped by this row's bloqueioGeral field. Equality and hashing
 * use only the generated key.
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
@Table(name = "bloqueio_cupom_fiscal")
public class BloqueioCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bloqueio_cupom_fiscal")
    private Long identificador;

    /**
     * Owning side of id_bloqueio_geral; set it on each child before saving the parent, or the
     * column stays null.
     */
    @ManyToOne
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    /**
     * dataFinal and dataInicial are DATE columns, so only the day is stored; their order is not
     * checked here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Empresa via id_empresa, no cascade, so it must be persisted beforehand.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for a null key unless both sides are the same reference.
        if (!(other instanceof BloqueioCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BloqueioCupomFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 1 hashes to 630; a null key to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
