/*
 * Persists the header of a sales-price analysis. It holds cost inputs, cost and expense
 * percentages, stored summary extremes and averages, and free text, and it links to an Empresa and
 * a GradeCor. Saving or removing an instance cascades to its PCP analysis and to its two child
 * lists. The foreign key for each list lives in the child's own back-reference field, so every
 * child needs that field set before the save. Equality follows the generated key only, and
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_preco_venda_produto")
public class AnalisePrecoVendaProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_preco_venda_produto")
    private Long identificador;

    /**
     * Its PCP analysis, built on its screen and saved with it.
     */
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_analise_pr_venda_pcp_enc")
    private AnalisePrVendaProdEnc analisePrVendaPCPEnc;

    /**
     * Inverse side: the child's analisePrecoVendaProd field owns the column, so a child added here
     * without that field set is saved with no parent link. Cascade ALL carries persist, merge and
     * remove from this object to every element.
     */
    @OneToMany(mappedBy = "analisePrecoVendaProd", cascade = CascadeType.ALL)
    private List<AnalisePrecoVendaProdCPFiscal> analisePrecoVendaProdCPFiscal;

    /**
     * Same mapping for the per-state rows, whose owning field is filled by
     * AnalisePrecoVendaProdutoUF.setAnalisePrecoVendaProd. Those rows cascade in turn to their
     * fiscal-model rows, so one save here reaches three levels.
     */
    @OneToMany(mappedBy = "analisePrecoVendaProd", cascade = CascadeType.ALL)
    private List<AnalisePrecoVendaProdutoUF> analisePrecoVendaProdUF;

    private Double custoInformado;

    private Double custoMedio;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Minimum, maximum and average values are stored, not computed here. Nothing keeps menor at or
     * below medio, or medio at or below maior.
     */
    private Double maiorValorTotal;

    private Double maiorValorVenda;

    private Double menorValorTotal;

    private Double menorValorVenda;

    /**
     * A Double, so fractional day counts are accepted.
     */
    private Double nrDiasEncFinanceiros;

    /**
     * Mapped to a text column, so it is not bound by the default length of 255 that a generated
     * schema gives descricao.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private Double percComissao;

    private Double percContSocial;

    private Double percDespAcessorias;

    private Double percEncFinanceiros;

    private Double percFrete;

    private Double percIRPJ;

    private Double percLucro;

    private Double percSeguro;

    private Double percSimples;

    /**
     * A raw Short code stored as given; nothing here links it to custoInformado, custoMedio or
     * ultimoCusto.
     */
    private Short tipoPrecoCusto;

    private Double ultimoCusto;

    private Double valorMedioTotal;

    private Double valorMedioVenda;

    private Double valorOutros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProdEnc getAnalisePrVendaPCPEnc() {
        return analisePrVendaPCPEnc;
    }

    public void setAnalisePrVendaPCPEnc(AnalisePrVendaProdEnc analisePrVendaPCPEnc) {
        this.analisePrVendaPCPEnc = analisePrVendaPCPEnc;
    }

    /**
     * Returns the field itself, so changes made through this list are what the cascade saves. It
     * is null on a new instance until a list is set.
     */
    public List<AnalisePrecoVendaProdCPFiscal> getAnalisePrecoVendaProdCPFiscal() {
        return analisePrecoVendaProdCPFiscal;
    }

    public void setAnalisePrecoVendaProdCPFiscal(List<AnalisePrecoVendaProdCPFiscal> analisePrecoVendaProdCPFiscal) {
        this.analisePrecoVendaProdCPFiscal = analisePrecoVendaProdCPFiscal;
    }

    public List<AnalisePrecoVendaProdutoUF> getAnalisePrecoVendaProdUF() {
        return analisePrecoVendaProdUF;
    }

    /**
     * Replacing the list does not set the back-reference on its elements; each one still needs its
     * parent assigned.
     */
    public void setAnalisePrecoVendaProdUF(List<AnalisePrecoVendaProdutoUF> analisePrecoVendaProdUF) {
        this.analisePrecoVendaProdUF = analisePrecoVendaProdUF;
    }

    public Double getCustoInformado() {
        return custoInformado;
    }

    public void setCustoInformado(Double custoInformado) {
        this.custoInformado = custoInformado;
    }

    public Double getCustoMedio() {
        return custoMedio;
    }

    public void setCustoMedio(Double custoMedio) {
        this.custoMedio = custoMedio;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getMaiorValorTotal() {
        return maiorValorTotal;
    }

    public void setMaiorValorTotal(Double maiorValorTotal) {
        this.maiorValorTotal = maiorValorTotal;
    }

    public Double getMaiorValorVenda() {
        return maiorValorVenda;
    }

    public void setMaiorValorVenda(Double maiorValorVenda) {
        this.maiorValorVenda = maiorValorVenda;
    }

    public Double getMenorValorTotal() {
        return menorValorTotal;
    }

    public void setMenorValorTotal(Double menorValorTotal) {
        this.menorValorTotal = menorValorTotal;
    }

    public Double getMenorValorVenda() {
        return menorValorVenda;
    }

    public void setMenorValorVenda(Double menorValorVenda) {
        this.menorValorVenda = menorValorVenda;
    }

    public Double getNrDiasEncFinanceiros() {
        return nrDiasEncFinanceiros;
    }

    public void setNrDiasEncFinanceiros(Double nrDiasEncFinanceiros) {
        this.nrDiasEncFinanceiros = nrDiasEncFinanceiros;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercContSocial() {
        return percContSocial;
    }

    public void setPercContSocial(Double percContSocial) {
        this.percContSocial = percContSocial;
    }

    public Double getPercDespAcessorias() {
        return percDespAcessorias;
    }

    public void setPercDespAcessorias(Double percDespAcessorias) {
        this.percDespAcessorias = percDespAcessorias;
    }

    public Double getPercEncFinanceiros() {
        return percEncFinanceiros;
    }

    public void setPercEncFinanceiros(Double percEncFinanceiros) {
        this.percEncFinanceiros = percEncFinanceiros;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercIRPJ() {
        return percIRPJ;
    }

    public void setPercIRPJ(Double percIRPJ) {
        this.percIRPJ = percIRPJ;
    }

    public Double getPercLucro() {
        return percLucro;
    }

    public void setPercLucro(Double percLucro) {
        this.percLucro = percLucro;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Double getPercSimples() {
        return percSimples;
    }

    public void setPercSimples(Double percSimples) {
        this.percSimples = percSimples;
    }

    public Short getTipoPrecoCusto() {
        return tipoPrecoCusto;
    }

    public void setTipoPrecoCusto(Short tipoPrecoCusto) {
        this.tipoPrecoCusto = tipoPrecoCusto;
    }

    public Double getUltimoCusto() {
        return ultimoCusto;
    }

    public void setUltimoCusto(Double ultimoCusto) {
        this.ultimoCusto = ultimoCusto;
    }

    public Double getValorMedioTotal() {
        return valorMedioTotal;
    }

    public void setValorMedioTotal(Double valorMedioTotal) {
        this.valorMedioTotal = valorMedioTotal;
    }

    public Double getValorMedioVenda() {
        return valorMedioVenda;
    }

    public void setValorMedioVenda(Double valorMedioVenda) {
        this.valorMedioVenda = valorMedioVenda;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    /**
     * Passes only the description as the single argument for the "{0}" pattern, so the key and the
     * figures never appear in the text.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Key-based like the other entities here: same reference, or equal non-null identificador. An
     * unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalisePrecoVendaProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrecoVendaProduto) other).getIdentificador()).isEquals();
    }

    /**
     * Gives one fixed value for every unsaved instance, and the value changes once the insert sets
     * the key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
