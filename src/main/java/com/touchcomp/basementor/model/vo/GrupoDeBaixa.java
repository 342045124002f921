/*
 * Persists a record in grupo_de_baixa holding one Empresa, an optional RetornoCnabCobranca, a
 * liquidation date and a list of GrupoDeBaixaFormas entries that carry the per-form details.
 * Saving or removing the group cascades to those entries, which must point back through their
 * grupoDeBaixa field for the link to be stored. The identifier comes from the database on insert
 * and is the sole basis of equality and hash.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_de_baixa")
public class GrupoDeBaixa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_de_baixa")
    private Long identificador;

    /**
     * Holds a numeric code with no range checked in this class.
     */
    private Short formaPagamento;

    /**
     * Nullable by default, so the group can be saved without a CNAB return record.
     */
    @ManyToOne
    @JoinColumn(name = "id_retorno_cnab")
    private RetornoCnabCobranca retornoCnab;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set here is dropped on
     * storage, unlike dataCadastro which keeps both.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiquidacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Owned by GrupoDeBaixaFormas.grupoDeBaixa; adding an entry to this list alone does not write
     * id_grupo_de_baixa.
     */
    @OneToMany(mappedBy = "grupoDeBaixa", cascade = CascadeType.ALL)
    private List<GrupoDeBaixaFormas> grupoDeBaixaFormas;

    /**
     * Another Short code stored without validation here.
     */
    private Short pagRec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLiquidacao() {
        return dataLiquidacao;
    }

    public void setDataLiquidacao(Date dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GrupoDeBaixaFormas> getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(List<GrupoDeBaixaFormas> grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public void setRetornoCnab(RetornoCnabCobranca retornoCnab) {
        this.retornoCnab = retornoCnab;
    }

    public Short getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(Short formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality needs a saved identifier; every other field is ignored.
        if (!(other instanceof GrupoDeBaixa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoDeBaixa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
