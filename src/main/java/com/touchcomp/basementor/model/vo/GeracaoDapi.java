/*
 * JPA entity for table geracao_dapi holding, for one Empresa, a date range and payment date,
 * twelve Short fields, two Double balances, a DapiRegimeRecolhimento reference and a list of
 * DapiRessarcimentoST entries linked through a join table. Every field is read and written through
 * plain accessors with no checks, so callers decide which fields must be filled before saving.
 * Equality and hashing rest only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "geracao_dapi")
public class GeracaoDapi implements Serializable {

    /**
     * The database assigns this on insert (IDENTITY). While it is null, equals treats the instance
     * as distinct from every other object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_dapi")
    private Long identificador;

    /**
     * Short is a wrapper, so null is a legal value here and in every Short field below. Unboxing a
     * null into a primitive short throws NullPointerException.
     */
    private Short dapiMovimento;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day of dataCadastro.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE maps to a SQL DATE, so any time of day set on dataFinal, dataInicial or dataPagamento
     * is not kept in the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * A many-to-one is fetched eagerly by JPA default and has no cascade here. The Empresa, like
     * regimeRecolhimento, must already be persisted when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short linhaAjusteCredito;

    private Short linhaAjusteDebito;

    private Short linhaOutrosCreditos;

    private Short movimentoCafe;

    private Short optanteFundese;

    private Short outrosCreditosLinha71;

    private Short outrosDebitosLinha74;

    private Short regimeEspecialFiscalizacao;

    @ManyToOne
    @JoinColumn(name = "id_regime_recolhimento")
    private DapiRegimeRecolhimento regimeRecolhimento;

    /**
     * This side owns the join table geracao_dapi_ressarcimento_st: id_geracao_dapi points here and
     * id_dapi_ressarcimento_st points to each entry, and the list contents decide which join rows
     * exist at flush. There is no cascade, so each DapiRessarcimentoST must already be persisted.
     * Deleting this entity removes only the join rows, not the entries.
     */
    @ManyToMany
    @JoinTable(name = "geracao_dapi_ressarcimento_st", joinColumns = @JoinColumn(name = "id_geracao_dapi"), inverseJoinColumns = @JoinColumn(name = "id_dapi_ressarcimento_st"))
    private List<DapiRessarcimentoST> ressarcimentoST;

    /**
     * Both Double balances may be null, which is distinct from 0.0 and must be handled before any
     * arithmetic.
     */
    private Double saldoIncentivoCultura;

    private Double saldoIncentivoEsporte;

    private Short somarIcmsRecolherSubApuracao;

    private Short termoAceite;

    private Short tipoArquivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDapiMovimento() {
        return dapiMovimento;
    }

    public void setDapiMovimento(Short dapiMovimento) {
        this.dapiMovimento = dapiMovimento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getLinhaAjusteCredito() {
        return linhaAjusteCredito;
    }

    public void setLinhaAjusteCredito(Short linhaAjusteCredito) {
        this.linhaAjusteCredito = linhaAjusteCredito;
    }

    public Short getLinhaAjusteDebito() {
        return linhaAjusteDebito;
    }

    public void setLinhaAjusteDebito(Short linhaAjusteDebito) {
        this.linhaAjusteDebito = linhaAjusteDebito;
    }

    public Short getLinhaOutrosCreditos() {
        return linhaOutrosCreditos;
    }

    public void setLinhaOutrosCreditos(Short linhaOutrosCreditos) {
        this.linhaOutrosCreditos = linhaOutrosCreditos;
    }

    public Short getMovimentoCafe() {
        return movimentoCafe;
    }

    public void setMovimentoCafe(Short movimentoCafe) {
        this.movimentoCafe = movimentoCafe;
    }

    public Short getOptanteFundese() {
        return optanteFundese;
    }

    public void setOptanteFundese(Short optanteFundese) {
        this.optanteFundese = optanteFundese;
    }

    public Short getOutrosCreditosLinha71() {
        return outrosCreditosLinha71;
    }

    public void setOutrosCreditosLinha71(Short outrosCreditosLinha71) {
        this.outrosCreditosLinha71 = outrosCreditosLinha71;
    }

    public Short getOutrosDebitosLinha74() {
        return outrosDebitosLinha74;
    }

    public void setOutrosDebitosLinha74(Short outrosDebitosLinha74) {
        this.outrosDebitosLinha74 = outrosDebitosLinha74;
    }

    public Short getRegimeEspecialFiscalizacao() {
        return regimeEspecialFiscalizacao;
    }

    public void setRegimeEspecialFiscalizacao(Short regimeEspecialFiscalizacao) {
        this.regimeEspecialFiscalizacao = regimeEspecialFiscalizacao;
    }

    public DapiRegimeRecolhimento getRegimeRecolhimento() {
        return regimeRecolhimento;
    }

    public void setRegimeRecolhimento(DapiRegimeRecolhimento regimeRecolhimento) {
        this.regimeRecolhimento = regimeRecolhimento;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change the join rows
     * written. It is null on a new instance that was never given a list.
     */
    public List<DapiRessarcimentoST> getRessarcimentoST() {
        return ressarcimentoST;
    }

    /**
     * Keeps the caller's list reference as it is, so the caller's later edits to that list show up
     * in this entity.
     */
    public void setRessarcimentoST(List<DapiRessarcimentoST> ressarcimentoST) {
        this.ressarcimentoST = ressarcimentoST;
    }

    public Double getSaldoIncentivoCultura() {
        return saldoIncentivoCultura;
    }

    public void setSaldoIncentivoCultura(Double saldoIncentivoCultura) {
        this.saldoIncentivoCultura = saldoIncentivoCultura;
    }

    public Double getSaldoIncentivoEsporte() {
        return saldoIncentivoEsporte;
    }

    public void setSaldoIncentivoEsporte(Double saldoIncentivoEsporte) {
        this.saldoIncentivoEsporte = saldoIncentivoEsporte;
    }

    public Short getSomarIcmsRecolherSubApuracao() {
        return somarIcmsRecolherSubApuracao;
    }

    public void setSomarIcmsRecolherSubApuracao(Short somarIcmsRecolherSubApuracao) {
        this.somarIcmsRecolherSubApuracao = somarIcmsRecolherSubApuracao;
    }

    public Short getTermoAceite() {
        return termoAceite;
    }

    public void setTermoAceite(Short termoAceite) {
        this.termoAceite = termoAceite;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    /**
     * An unsaved instance (null id) equals only itself. Two instances with the same id, such as
     * 42, are equal whatever their other fields hold, which matches hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoDapi) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoDapi) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identifier alone, so id 42 gives 629+42 = 671. The value moves from 629 once the
     * database assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
