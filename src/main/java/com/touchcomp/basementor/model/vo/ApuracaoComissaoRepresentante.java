/*
 * Holds one commission settlement for a Representante within an Empresa over a date span. It keeps
 * three lists of link rows (ApuracaoComissaoRepresentanteBaixasPag,
 * ApuracaoComissaoRepresentanteTitulosFat and ApuracaoComissaoRepresentanteTitulosVenc), the
 * LancamentoComissaoRepresentante list, a separate debit lancamento, the generated Titulo, and
 * credit, debit, net and per-source amounts. Nothing is calculated here: a caller fills the lists
 * and amounts. Every collection and tituloGerado use CascadeType.ALL, so persisting, merging or
 * removing this entity does the same to all of them. Equality rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "apuracao_comissao_representante")
public class ApuracaoComissaoRepresentante implements Serializable {

    /**
     * The database generates this identity on insert. Until then it is null, and equals treats the
     * object as unsaved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_comissao_representante")
    private Long identificador;

    /**
     * Each ApuracaoComissaoRepresentanteBaixasPag owns the join column. Set its
     * apuracaoComissaoRepresentante before saving, or it is stored without a parent.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL)
    private List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento;

    /**
     * comissaoFaturamento, comissaoPagamento and comissaoVencimento are columns separate from the
     * vr-prefixed amounts below, and this class never derives one from the other.
     */
    private Double comissaoFaturamento;

    private Double comissaoPagamento;

    private Double comissaoVencimento;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE period fields below, which drop the time
     * of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataLancamentoDebito;

    /**
     * empresa and representante have no cascade, so both must already exist in the database when
     * this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A single LancamentoComissaoRepresentante referenced by id_lancamento_debito, distinct from
     * the lancamentosComissaoRepresentante list. It has no cascade, so it must be persistent
     * before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_lancamento_debito")
    private LancamentoComissaoRepresentante lancamentoDebito;

    /**
     * Unlike lancamentoDebito, these lancamentos are cascaded, so removing this entity removes
     * each LancamentoComissaoRepresentante in the list. Each one must point back here through its
     * own apuracaoComissaoRepresentante field.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL)
    private List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * The payable title of the net commission, made by the apuration and saved with it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_titulo_gerado")
    private Titulo tituloGerado;

    /**
     * Link rows to TituloRepresentante, which follow the same back-reference rule as
     * baixasPagamento.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL)
    private List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento;

    /**
     * A nullable Short column; this class stores whatever value the caller sets and does not
     * interpret it.
     */
    private Short titulosPercComissaoZerados;

    /**
     * Like titulosFaturamento, these link rows are cascaded with this entity and must reference it
     * themselves.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL)
    private List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento;

    /**
     * Credit, debit and net amounts are stored independently, and valorLiquido is not computed
     * from the other two here.
     */
    private Double valorCredito;

    private Double valorDebito;

    private Double valorLiquido;

    private Double vrComissaoFaturamento;

    private Double vrComissaoPagamento;

    private Double vrComissaoVencimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento() {
        return baixasPagamento;
    }

    public void setBaixasPagamento(List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento) {
        this.baixasPagamento = baixasPagamento;
    }

    public void setComissaoFaturamento(Double comissaoFaturamento) {
        this.comissaoFaturamento = comissaoFaturamento;
    }

    public void setComissaoPagamento(Double comissaoPagamento) {
        this.comissaoPagamento = comissaoPagamento;
    }

    public void setComissaoVencimento(Double comissaoVencimento) {
        this.comissaoVencimento = comissaoVencimento;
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

    public Date getDataLancamentoDebito() {
        return dataLancamentoDebito;
    }

    public void setDataLancamentoDebito(Date dataLancamentoDebito) {
        this.dataLancamentoDebito = dataLancamentoDebito;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LancamentoComissaoRepresentante getLancamentoDebito() {
        return lancamentoDebito;
    }

    public void setLancamentoDebito(LancamentoComissaoRepresentante lancamentoDebito) {
        this.lancamentoDebito = lancamentoDebito;
    }

    public List<LancamentoComissaoRepresentante> getLancamentosComissaoRepresentante() {
        return lancamentosComissaoRepresentante;
    }

    public void setLancamentosComissaoRepresentante(List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante) {
        this.lancamentosComissaoRepresentante = lancamentosComissaoRepresentante;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Titulo getTituloGerado() {
        return tituloGerado;
    }

    public void setTituloGerado(Titulo tituloGerado) {
        this.tituloGerado = tituloGerado;
    }

    public List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento() {
        return titulosFaturamento;
    }

    public void setTitulosFaturamento(List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento) {
        this.titulosFaturamento = titulosFaturamento;
    }

    public Short getTitulosPercComissaoZerados() {
        return titulosPercComissaoZerados;
    }

    public void setTitulosPercComissaoZerados(Short titulosPercComissaoZerados) {
        this.titulosPercComissaoZerados = titulosPercComissaoZerados;
    }

    public List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento() {
        return titulosVencimento;
    }

    public void setTitulosVencimento(List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento) {
        this.titulosVencimento = titulosVencimento;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public Double getVrComissaoFaturamento() {
        return vrComissaoFaturamento;
    }

    public void setVrComissaoFaturamento(Double vrComissaoFaturamento) {
        this.vrComissaoFaturamento = vrComissaoFaturamento;
    }

    public Double getVrComissaoPagamento() {
        return vrComissaoPagamento;
    }

    public void setVrComissaoPagamento(Double vrComissaoPagamento) {
        this.vrComissaoPagamento = vrComissaoPagamento;
    }

    public Double getVrComissaoVencimento() {
        return vrComissaoVencimento;
    }

    public void setVrComissaoVencimento(Double vrComissaoVencimento) {
        this.vrComissaoVencimento = vrComissaoVencimento;
    }

    public Double getComissaoFaturamento() {
        return comissaoFaturamento;
    }

    public Double getComissaoPagamento() {
        return comissaoPagamento;
    }

    public Double getComissaoVencimento() {
        return comissaoVencimento;
    }

    /**
     * For example, a settlement reloaded with id 40 equals the copy already held with id 40, while
     * two unsaved settlements are never equal unless they are the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoComissaoRepresentante) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoComissaoRepresentante) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the id only, so the hash changes once the insert assigns an id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
