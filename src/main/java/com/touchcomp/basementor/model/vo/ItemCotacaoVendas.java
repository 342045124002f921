/*
 * Maps a row of item_cotacao_vendas, one item of a CotacaoVendas, with its Produto, UnidadeMedida,
 * two AvaliadorExpFormulas references, a fiscal detail record and many nullable pricing fields.
 * The item owns one ItemCotacaoVendasFiscal through a cascading many-to-one. It also holds two
 * cascading child lists, grade and itensModFichaTecnica, which the children map back by
 * itemCotacaoVendas. No field is derived from another here, so totals, percentages and values are
 * stored exactly as callers set them. toString, equals and hashCode depend only on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
@Table(name = "item_cotacao_vendas")
public class ItemCotacaoVendas implements Serializable {

    /**
     * The key is filled by the database on insert, so it is null on every new instance until the
     * row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cotacao_vendas")
    private Long identificador;

    /**
     * This is the owning link to the parent quote through id_cotacao_vendas. Every item of the
     * same quote holds a reference to that one CotacaoVendas.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_vendas")
    private CotacaoVendas cotacaoVendas;

    /**
     * descontoItem, despAcessItem, freteItem and seguroItem are Shorts rather than booleans, so
     * the columns can hold null as well as any small number. This class attaches no meaning to
     * particular values.
     */
    private Short descontoItem;

    private Short despAcessItem;

    /**
     * Two separate join columns, id_form_tab_din_calc_comissao and id_form_tab_din_calc_preco,
     * point at the same entity type. The two references may therefore name different rows or the
     * same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_form_tab_din_calc_comissao")
    private AvaliadorExpFormulas formTabDinCalcComissao;

    @ManyToOne
    @JoinColumn(name = "id_form_tab_din_calc_preco")
    private AvaliadorExpFormulas formTabDinCalcPreco;

    private Short freteItem;

    /**
     * This is the inverse side, mapped by GradeItemCotVendas.itemCotacaoVendas. Each entry needs
     * its back-reference set to this item for its foreign key to be written, while CascadeType.ALL
     * saves and deletes the entries along with the item. Dropping an entry from the list alone
     * does not delete its row.
     */
    @OneToMany(mappedBy = "itemCotacaoVendas", cascade = CascadeType.ALL)
    private List<GradeItemCotVendas> grade;

    private String infAdicional;

    /**
     * Unlike the other many-to-one links, this one cascades ALL. Persisting or merging the item
     * also persists or merges the fiscal record, and removing the item removes it. The foreign key
     * id_item_cotacao_vendas_fiscal sits on this table, apart from the back-reference column the
     * fiscal record keeps on its own table, so each side is set independently.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_cotacao_vendas_fiscal")
    private ItemCotacaoVendasFiscal itemCotacaoVendasFiscal;

    /**
     * This second inverse child list is owned by
     * ItemCotacaoVendasModFichaTecnica.itemCotacaoVendas. It follows the same cascade and
     * back-reference rule as grade.
     */
    @OneToMany(mappedBy = "itemCotacaoVendas", cascade = CascadeType.ALL)
    private List<ItemCotacaoVendasModFichaTecnica> itensModFichaTecnica;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * Neither uniqueness nor ordering of numeroItem is enforced here. Two items of one quote can
     * hold the same number or both leave it null.
     */
    private Integer numeroItem;

    private Short opcional;

    /**
     * The perc fields and the matching valor fields for desconto, despesaAcessoria, frete and
     * seguro are stored independently. Changing a percentage leaves its valor field as it was,
     * because no setter computes one from the other.
     */
    private Double percComissao;

    private Double percDesconto;

    private Double percDespesaAcessoria;

    private Double percFrete;

    private Double percSeguro;

    /**
     * prazoEntrega is a nullable Long, and this class fixes no unit or range for it.
     */
    private Long prazoEntrega;

    private Short seguroItem;

    /**
     * tipoDeFrete is a TipoFrete entity joined through id_tipo_de_frete, distinct from the Short
     * tipoFrete further down. The two map to separate columns and are not kept in step by this
     * class.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_de_frete")
    private TipoFrete tipoDeFrete;

    /**
     * The tipo Shorts are nullable small codes, and no value range is checked when they are set.
     */
    private Short tipoDesconto;

    private Short tipoDespAcessoria;

    private Short tipoFrete;

    private Short tipoSeguro;

    private Short tipoTabPreco;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    private Double valorDesconto;

    private Double valorDespesaAcessoria;

    private Double valorFrete;

    /**
     * This class applies no range rule between valorUnitario and valorMinimo or valorMaximo, and
     * valorSugerido is likewise only stored.
     */
    private Double valorMaximo;

    private Double valorMinimo;

    private Double valorSeguro;

    private Double valorSugerido;

    /**
     * valorTotal, valorTotalBruto and valorTotalComImpostos are stored columns, not sums worked
     * out from quantidadeTotal and valorUnitario on read. They change only through their setters.
     */
    private Double valorTotal;

    private Double valorTotalBruto;

    private Double valorTotalComImpostos;

    /**
     * analisePrecoVenda and produto are plain many-to-one links without cascade. The referenced
     * AnalisePrVendaProd and Produto must already be persistent when the item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_preco_venda")
    private AnalisePrVendaProd analisePrecoVenda;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Double quantidadeTotal;

    /**
     * valorUnitario is a Double, so arithmetic on it is binary floating point; for example 0.1 +
     * 0.2 yields 0.30000000000000004 unless the caller rounds before setting a total.
     */
    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public AnalisePrVendaProd getAnalisePrecoVenda() {
        return analisePrecoVenda;
    }

    public void setAnalisePrecoVenda(AnalisePrVendaProd analisePrecoVenda) {
        this.analisePrecoVenda = analisePrecoVenda;
    }

    public CotacaoVendas getCotacaoVendas() {
        return cotacaoVendas;
    }

    public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public void setDespAcessItem(Short despAcessItem) {
        this.despAcessItem = despAcessItem;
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
     * Returns the live list, so edits through it change the entity's state. The list is null on a
     * new instance until set or loaded.
     */
    public List<GradeItemCotVendas> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeItemCotVendas> grade) {
        this.grade = grade;
    }

    public String getInfAdicional() {
        return infAdicional;
    }

    public void setInfAdicional(String infAdicional) {
        this.infAdicional = infAdicional;
    }

    public ItemCotacaoVendasFiscal getItemCotacaoVendasFiscal() {
        return itemCotacaoVendasFiscal;
    }

    public void setItemCotacaoVendasFiscal(ItemCotacaoVendasFiscal itemCotacaoVendasFiscal) {
        this.itemCotacaoVendasFiscal = itemCotacaoVendasFiscal;
    }

    public List<ItemCotacaoVendasModFichaTecnica> getItensModFichaTecnica() {
        return itensModFichaTecnica;
    }

    public void setItensModFichaTecnica(List<ItemCotacaoVendasModFichaTecnica> itensModFichaTecnica) {
        this.itensModFichaTecnica = itensModFichaTecnica;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Short getOpcional() {
        return opcional;
    }

    public void setOpcional(Short opcional) {
        this.opcional = opcional;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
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

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public TipoFrete getTipoDeFrete() {
        return tipoDeFrete;
    }

    public void setTipoDeFrete(TipoFrete tipoDeFrete) {
        this.tipoDeFrete = tipoDeFrete;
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

    /**
     * Hands ToolBaseMethodsVO the pattern "{0}" and an array holding only the identificador, so
     * the text depends on no other field. Before the insert that single argument is null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * The same instance is equal to itself even with no key, and distinct unsaved items are never
     * equal. Saved items are equal when their identificador values match, for example a loaded
     * copy and a merged copy of key 40.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemCotacaoVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCotacaoVendas) other).getIdentificador()).isEquals();
    }

    /**
     * The hash uses HashCodeBuilder's 17 and 37 over the key alone, giving 629 while unsaved and
     * 669 for key 40.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
