/*
 * Stores, for one ItemCotacaoCompra, a set of Double amounts (valorUnitario, valorDesconto,
 * valorCusto, custoMedio, menorCusto and ultimoCusto), a Long prazoEntrega, two dates and links to
 * payment conditions, freight type, fiscal model, billing unit and a
 * FornecedorItemCotacaoCompraLivroFiscal. Only the livro fiscal reference cascades, so it is saved
 * and removed together with this row, while the other referenced entities must already exist. The
 * class computes nothing from its values, and equality uses only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.CascadeType;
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
@Table(name = "fornecedor_item_cotacao_compra")
public class FornecedorItemCotacaoCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fornecedor_item_cotacao_compra")
    private Long identificador;

    /**
     * Boxed Short with no default, so callers must check for null before unboxing.
     */
    private Short aquisicaoPreferencial;

    /**
     * Free text kept in its own column next to the condicoesPagamento reference, and nothing here
     * keeps the two consistent.
     */
    private String condicaoPagamentoMutante;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * These Double amounts are binary floating point, so arithmetic on them can round; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double custoMedio;

    /**
     * TIMESTAMP keeps the time of day, whereas dataPrevFaturamento below is DATE and is stored
     * without its time part.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFaturamento;

    /**
     * Cascade ALL on a many-to-one means that persisting, merging or removing this item does the
     * same to the referenced livro fiscal row, so that row is treated as owned by this item.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_fornecedor_item_cotacao_compra_livro_fiscal")
    private FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal;

    /**
     * The foreign key id_item_cotacao_compra ties the row to the quoted item, and many rows can
     * point to one item.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_cotacao_compra")
    private ItemCotacaoCompra itemCotacaoCompra;

    /**
     * Free text stored beside aquisicaoPreferencial and motivoAquisPref.
     */
    private String justficativaAquisicaoPreferencial;

    private Double menorCusto;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne
    @JoinColumn(name = "id_motivo_aquis_pref")
    private MotivoAquisicaoPref motivoAquisPref;

    /**
     * Boxed Long, so null means no term was given; this class does not fix its unit.
     */
    private Long prazoEntrega;

    /**
     * Boxed Short that is null until set.
     */
    private Short selecionado;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Double ultimoCusto;

    /**
     * The foreign key id_unidade_faturamento_fornecedor points at a UnidadeFatFornecedor, the same
     * type Fornecedor holds in its unidadesFatForn list.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_faturamento_fornecedor")
    private UnidadeFatFornecedor unidadeFaturamentoFornecedor;

    private Double valorCusto;

    private Double valorDesconto;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public void setCondicaoPagamentoMutante(String condicaoPagamentoMutante) {
        this.condicaoPagamentoMutante = condicaoPagamentoMutante;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Double getCustoMedio() {
        return custoMedio;
    }

    public void setCustoMedio(Double custoMedio) {
        this.custoMedio = custoMedio;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataPrevFaturamento() {
        return dataPrevFaturamento;
    }

    public void setDataPrevFaturamento(Date dataPrevFaturamento) {
        this.dataPrevFaturamento = dataPrevFaturamento;
    }

    public FornecedorItemCotacaoCompraLivroFiscal getFornecedorItemCotacaoCompraLivroFiscal() {
        return fornecedorItemCotacaoCompraLivroFiscal;
    }

    public void setFornecedorItemCotacaoCompraLivroFiscal(FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal) {
        this.fornecedorItemCotacaoCompraLivroFiscal = fornecedorItemCotacaoCompraLivroFiscal;
    }

    public ItemCotacaoCompra getItemCotacaoCompra() {
        return itemCotacaoCompra;
    }

    public void setItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra) {
        this.itemCotacaoCompra = itemCotacaoCompra;
    }

    public void setJustficativaAquisicaoPreferencial(String justficativaAquisicaoPreferencial) {
        this.justficativaAquisicaoPreferencial = justficativaAquisicaoPreferencial;
    }

    public Double getMenorCusto() {
        return menorCusto;
    }

    public void setMenorCusto(Double menorCusto) {
        this.menorCusto = menorCusto;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public void setMotivoAquisPref(MotivoAquisicaoPref motivoAquisPref) {
        this.motivoAquisPref = motivoAquisPref;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Short getSelecionado() {
        return selecionado;
    }

    public void setSelecionado(Short selecionado) {
        this.selecionado = selecionado;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Double getUltimoCusto() {
        return ultimoCusto;
    }

    public void setUltimoCusto(Double ultimoCusto) {
        this.ultimoCusto = ultimoCusto;
    }

    public UnidadeFatFornecedor getUnidadeFaturamentoFornecedor() {
        return unidadeFaturamentoFornecedor;
    }

    public void setUnidadeFaturamentoFornecedor(UnidadeFatFornecedor unidadeFaturamentoFornecedor) {
        this.unidadeFaturamentoFornecedor = unidadeFaturamentoFornecedor;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public String getCondicaoPagamentoMutante() {
        return condicaoPagamentoMutante;
    }

    /**
     * Compares keys only, so two unsaved rows with identical values remain different.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FornecedorItemCotacaoCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FornecedorItemCotacaoCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
