/*
 * Maps a row of item_pedido as a JPA entity that ties an item to a Pedido and a Produto and
 * carries many percentage, value, quantity and code fields plus links to reference rows. It
 * computes nothing itself: each value is stored and returned as set, so related amounts stay
 * consistent only if callers fill them together. Saving an item cascades to its grade rows,
 * characteristic groups, release rows and fiscal record; every other reference is only a foreign
 * key to a row that must already be persisted. Equality, hash and text form depend solely on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_pedido")
public class ItemPedido implements Serializable {

    /**
     * Generated by the database on insert (IDENTITY), so it stays null for a new item until it is
     * persisted and flushed; equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_pedido")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bonus_rep_item")
    private BonusRepresentanteItem bonusRepItem;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_vendas")
    private ClassificacaoVendas classificacaoVendas;

    /**
     * The String and Short fields without annotations map to default columns; the Short ones hold
     * codes whose values this class never checks, and any of them may be null.
     */
    private String codigoAux;

    private Short descontoItem;

    private String descricaoAux;

    private Short despAcessItem;

    /**
     * A boxed Double like the perc, valor and quantity fields below, so an unset value is null and
     * unboxing it in arithmetic throws NullPointerException.
     */
    private Double fatorConversao;

    /**
     * Two separate links to AvaliadorExpFormulas on distinct columns, so each may point to a
     * different row or both to the same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_form_tab_din_calc_comissao")
    private AvaliadorExpFormulas formTabDinCalcComissao;

    @ManyToOne
    @JoinColumn(name = "id_form_tab_din_calc_preco")
    private AvaliadorExpFormulas formTabDinCalcPreco;

    private Short freteItem;

    /**
     * Starts as an empty list, so a new item's getter returns a list unless a caller sets null.
     * Because of mappedBy, each GradeItemPedido holds the foreign key in its own itemPedido field;
     * a grade added here without that field set is saved by cascade but not linked to this item.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL)
    private List<GradeItemPedido> gradeItemPedido = new ArrayList<>();

    /**
     * Unlike the grade list there is no mappedBy: the id_item_pedido column in the characteristic
     * group's table is written from this side, and this list starts null.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_pedido")
    private List<GrupoCaracteristicasItemPedido> grupoCaracteristicas;

    @ManyToOne
    @JoinColumn(name = "id_grupo_produtos")
    private GrupoProdutos grupoProdutos;

    private String infoAdicionalItem;

    private String infoAdicionalItemAux;

    @ManyToOne
    @JoinColumn(name = "id_item_cotacao_vendas")
    private ItemCotacaoVendas itemCotacaoVendas;

    /**
     * Refers to another row of this same table; it is stored in column id_item_orig_transient like
     * any other link, and with no cascade the referenced item must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_orig_transient")
    private ItemPedido itemOrigTransient;

    /**
     * The item's fiscal data, made with the item and saved with it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_pedido_fiscal")
    private ItemPedidoFiscal itemPedidoFiscal;

    @ManyToOne
    @JoinColumn(name = "id_lanc_camp_vendas")
    private LancCampVendas lancCampVendas;

    /**
     * Owned by LiberacaoPedidoPedItem's itemPedido field through mappedBy and cascaded like the
     * grades, but it starts null rather than empty.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL)
    private List<LiberacaoPedidoPedItem> liberacaoPedPedItem;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * nrItemPedido, nrPedido and nrSequencial are stored independently; nothing here derives one
     * from another or from pedido.
     */
    private Long nrItemPedido;

    private String nrPedido;

    private Integer nrSequencial;

    /**
     * This table holds the id_pedido foreign key, so setting pedido is what stores the link to the
     * Pedido row.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    private Double percBonusRep;

    private Double percComissao;

    private Double percComissaoMax;

    private Double percComissaoMin;

    private Double percDesconto;

    private Double percDespesaAcessoria;

    private Double percFrete;

    private Double percSeguro;

    private Integer prazoEntrega;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Double quantidadeTotal;

    private Short seguroItem;

    @ManyToOne
    @JoinColumn(name = "id_tab_desc_financ_prod")
    private TabelaDescFinancProduto tabDesFinancProduto;

    private Short tipoCondicao;

    private Short tipoDesconto;

    private Short tipoDespAcessoria;

    private Short tipoFrete;

    private Short tipoSeguro;

    private Short tipoTabPreco;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * The valor fields are stored as given; valorTotal, for example, is not computed here from
     * valorUnitario and quantidadeTotal, so changing one means updating the others.
     */
    private Double valorBancoCredito;

    private Double valorCusto;

    private Double valorDescFinanceiro;

    private Double valorDesconto;

    private Double valorDespesaAcessoria;

    private Double valorFabrica;

    private Double valorFaturado;

    private Double valorFrete;

    private Double valorMaximo;

    private Double valorMinimo;

    private Double valorNaoFaturado;

    private Double valorSeguro;

    private Double valorSugerido;

    private Double valorTotal;

    private Double valorTotalBruto;

    private Double valorTotalComImpostos;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BonusRepresentanteItem getBonusRepItem() {
        return bonusRepItem;
    }

    public void setBonusRepItem(BonusRepresentanteItem bonusRepItem) {
        this.bonusRepItem = bonusRepItem;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ClassificacaoVendas getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(ClassificacaoVendas classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public String getCodigoAux() {
        return codigoAux;
    }

    public void setCodigoAux(String codigoAux) {
        this.codigoAux = codigoAux;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public String getDescricaoAux() {
        return descricaoAux;
    }

    public void setDescricaoAux(String descricaoAux) {
        this.descricaoAux = descricaoAux;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public void setDespAcessItem(Short despAcessItem) {
        this.despAcessItem = despAcessItem;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public AvaliadorExpFormulas getFormTabDinCalcComissao() {
        return formTabDinCalcComissao;
    }

    public void setFormTabDinCalcComissao(AvaliadorExpFormulas formTabDinCalcComissao) {
        this.formTabDinCalcComissao = formTabDinCalcComissao;
    }

    public AvaliadorExpFormulas getFormTabDinCalcPreco() {
        return formTabDinCalcPreco;
    }

    public void setFormTabDinCalcPreco(AvaliadorExpFormulas formTabDinCalcPreco) {
        this.formTabDinCalcPreco = formTabDinCalcPreco;
    }

    public Short getFreteItem() {
        return freteItem;
    }

    public void setFreteItem(Short freteItem) {
        this.freteItem = freteItem;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes what the cascade
     * will save.
     */
    public List<GradeItemPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    /**
     * Replaces the list reference, possibly with null; old grades are not deleted, since the
     * mapping has no orphanRemoval, and they keep their own foreign key to this item.
     */
    public void setGradeItemPedido(List<GradeItemPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public List<GrupoCaracteristicasItemPedido> getGrupoCaracteristicas() {
        return grupoCaracteristicas;
    }

    public void setGrupoCaracteristicas(List<GrupoCaracteristicasItemPedido> grupoCaracteristicas) {
        this.grupoCaracteristicas = grupoCaracteristicas;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public String getInfoAdicionalItem() {
        return infoAdicionalItem;
    }

    public void setInfoAdicionalItem(String infoAdicionalItem) {
        this.infoAdicionalItem = infoAdicionalItem;
    }

    public String getInfoAdicionalItemAux() {
        return infoAdicionalItemAux;
    }

    public void setInfoAdicionalItemAux(String infoAdicionalItemAux) {
        this.infoAdicionalItemAux = infoAdicionalItemAux;
    }

    public ItemCotacaoVendas getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    public ItemPedido getItemOrigTransient() {
        return itemOrigTransient;
    }

    public void setItemOrigTransient(ItemPedido itemOrigTransient) {
        this.itemOrigTransient = itemOrigTransient;
    }

    public ItemPedidoFiscal getItemPedidoFiscal() {
        return itemPedidoFiscal;
    }

    /**
     * With cascade ALL, a new fiscal record set here is persisted along with the item, and
     * removing the item also removes the record it points to.
     */
    public void setItemPedidoFiscal(ItemPedidoFiscal itemPedidoFiscal) {
        this.itemPedidoFiscal = itemPedidoFiscal;
    }

    public LancCampVendas getLancCampVendas() {
        return lancCampVendas;
    }

    public void setLancCampVendas(LancCampVendas lancCampVendas) {
        this.lancCampVendas = lancCampVendas;
    }

    public List<LiberacaoPedidoPedItem> getLiberacaoPedPedItem() {
        return liberacaoPedPedItem;
    }

    public void setLiberacaoPedPedItem(List<LiberacaoPedidoPedItem> liberacaoPedPedItem) {
        this.liberacaoPedPedItem = liberacaoPedPedItem;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Long getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(Long nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Pedido getPedido() {
        return pedido;
    }

    /**
     * On a managed item, the new id_pedido value is written at the next flush.
     */
    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDespesaAcessoria() {
        return percDespesaAcessoria;
    }

    public void setPercDespesaAcessoria(Double percDespesaAcessoria) {
        this.percDespesaAcessoria = percDespesaAcessoria;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Integer getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Integer prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public TabelaDescFinancProduto getTabDesFinancProduto() {
        return tabDesFinancProduto;
    }

    public void setTabDesFinancProduto(TabelaDescFinancProduto tabDesFinancProduto) {
        this.tabDesFinancProduto = tabDesFinancProduto;
    }

    public Short getTipoCondicao() {
        return tipoCondicao;
    }

    public void setTipoCondicao(Short tipoCondicao) {
        this.tipoCondicao = tipoCondicao;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoDespAcessoria() {
        return tipoDespAcessoria;
    }

    public void setTipoDespAcessoria(Short tipoDespAcessoria) {
        this.tipoDespAcessoria = tipoDespAcessoria;
    }

    public Short getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(Short tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoSeguro() {
        return tipoSeguro;
    }

    public void setTipoSeguro(Short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public Short getTipoTabPreco() {
        return tipoTabPreco;
    }

    public void setTipoTabPreco(Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorBancoCredito() {
        return valorBancoCredito;
    }

    public void setValorBancoCredito(Double valorBancoCredito) {
        this.valorBancoCredito = valorBancoCredito;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDescFinanceiro() {
        return valorDescFinanceiro;
    }

    public void setValorDescFinanceiro(Double valorDescFinanceiro) {
        this.valorDescFinanceiro = valorDescFinanceiro;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespesaAcessoria() {
        return valorDespesaAcessoria;
    }

    public void setValorDespesaAcessoria(Double valorDespesaAcessoria) {
        this.valorDespesaAcessoria = valorDespesaAcessoria;
    }

    public Double getValorFabrica() {
        return valorFabrica;
    }

    public void setValorFabrica(Double valorFabrica) {
        this.valorFabrica = valorFabrica;
    }

    public Double getValorFaturado() {
        return valorFaturado;
    }

    public void setValorFaturado(Double valorFaturado) {
        this.valorFaturado = valorFaturado;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorNaoFaturado() {
        return valorNaoFaturado;
    }

    public void setValorNaoFaturado(Double valorNaoFaturado) {
        this.valorNaoFaturado = valorNaoFaturado;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * This getter and getPercComissaoMin return bounds stored apart from percComissao; no setter
     * checks that percComissao lies between them.
     */
    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    /**
     * Passes the pattern {0} with the key as its only argument to ToolBaseMethodsVO, so the text
     * depends on the identifier alone.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * With a null key only the same reference is equal, so two unsaved items never match each
     * other. Once saved, items with key 42 are equal even if every other field differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPedido) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the key, so the value changes when the insert assigns it; an item placed in a
     * HashSet before saving may not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
