/*
 * Persists one row of saldo_conta_ano per record. Each row ties an account (PlanoConta), a year, a
 * base date, an EncerramentoContabil and a GrupoEmpresa to four Double amounts. All three links
 * are many-to-one foreign keys written from this side. Identity rests only on the
 * database-assigned key, which equals and hashCode both read.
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
@Table(name = "saldo_conta_ano")
public class SaldoContaAno implements Serializable {

    /**
     * IDENTITY generation leaves this null until the database inserts the row, so a new instance
     * has no key before it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_saldo_conta_ano")
    private Long identificador;

    private Long ano;

    @ManyToOne
    @JoinColumn(name = "id_conta")
    private PlanoConta conta;

    /**
     * Only the date part is stored, so any time of day set on the Date is lost once the row is
     * written and reloaded.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    @ManyToOne
    @JoinColumn(name = "id_encerramento_contabil")
    private EncerramentoContabil encerramentoContabil;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * The four amounts are nullable wrappers, so an unset amount reads back as null rather than
     * zero.
     */
    private Double saldoAnterior;

    private Double saldoAntesEnc;

    private Double valorCredito;

    private Double valorDebito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public PlanoConta getConta() {
        return conta;
    }

    public void setConta(PlanoConta conta) {
        this.conta = conta;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public void setEncerramentoContabil(EncerramentoContabil encerramentoContabil) {
        this.encerramentoContabil = encerramentoContabil;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public void setSaldoAntesEnc(Double saldoAntesEnc) {
        this.saldoAntesEnc = saldoAntesEnc;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    /**
     * Equality rests only on the key. Two loaded instances with key 5 are equal even if their
     * amounts differ, while an instance with a null key equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaldoContaAno) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SaldoContaAno) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the key, matching equals. With key 5 the builder's seed 17 and multiplier 37
     * give 17 * 37 + 5 = 634.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
