/*
 * Holds a cooperative surplus distribution: a period and a set of dates, financial classification
 * references (chart of accounts, cost center, document type, collection portfolio), four monetary
 * totals and a cascaded list of ItemDistribuicaoSobraCooperado. The items are stored with a
 * foreign key back to this row, written from the list here, so saving or removing the distribution
 * carries its items along. The class only stores values and computes none of them. Identity is the
 * generated identificador.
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
@Table(name = "distribuicao_sobra_cooperado")
public class DistribuicaoSobraCooperado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_distribuicao_sobra_cooperado")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of registration, whereas the dates below are day-only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE drops the time part, as it does for every day-only field that follows.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Nothing here checks that dataFinal falls on or after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Stored independently of dataVencimento, and no ordering between the two is checked.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLimiteDesconto;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Unidirectional one-to-many with a JoinColumn, so each item row's
     * id_distribuicao_sobra_cooperado is written from this list. CascadeType.ALL persists, merges
     * and removes the items with the distribution. The field is null on a new instance.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_distribuicao_sobra_cooperado")
    private List<ItemDistribuicaoSobraCooperado> itensDistribuicaoSobraCooperado;

    /**
     * Column id_lanc_cont_adic_doc_financ, eagerly fetched by default like the other references.
     */
    @ManyToOne
    @JoinColumn(name = "id_lanc_cont_adic_doc_financ")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    /**
     * Text column kept separate from observacao, with no length limit.
     */
    @Column(columnDefinition = "text")
    private String obsTitulo;

    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The account and managerial account references are independent columns, and nothing here
     * keeps them consistent with each other.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    /**
     * Each of the four totals is a nullable Double stored as given, and nothing here computes
     * valorTotal from the others.
     */
    private Double valorDevolucao;

    private Double valorDistribuicao;

    private Double valorTotal;

    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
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

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemDistribuicaoSobraCooperado> getItensDistribuicaoSobraCooperado() {
        return itensDistribuicaoSobraCooperado;
    }

    /**
     * Replaces the whole list instance that the cascade walks, and passing null leaves
     * getItensDistribuicaoSobraCooperado returning null.
     */
    public void setItensDistribuicaoSobraCooperado(List<ItemDistribuicaoSobraCooperado> itensDistribuicaoSobraCooperado) {
        this.itensDistribuicaoSobraCooperado = itensDistribuicaoSobraCooperado;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    public String getObsTitulo() {
        return obsTitulo;
    }

    public void setObsTitulo(String obsTitulo) {
        this.obsTitulo = obsTitulo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorDistribuicao() {
        return valorDistribuicao;
    }

    public void setValorDistribuicao(Double valorDistribuicao) {
        this.valorDistribuicao = valorDistribuicao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved distribution (null id) equals only itself, whatever its values.
        if (!(other instanceof DistribuicaoSobraCooperado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DistribuicaoSobraCooperado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built only from the id, so the hash changes when the insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns the company set through setEmpresa.
     */
    public Empresa getEmpresa() {
        return empresa;
    }
}
