/*
 * Holds one line of an OrdemCompra in item_ordem_compra: the product, units and conversion factor,
 * quantity and unit price, and the discount, freight, insurance, accessory-expense and added
 * values, plus fiscal, accounting and cost-centre references. It owns three dependents through
 * cascading: its GradeItemOrdemCompra list, its ItemRecepcaoMercadorias list and a single
 * ItemOrdemCompraLivroFiscal, so persisting, merging or removing the line carries those along.
 * Equality rests only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "item_ordem_compra")
public class ItemOrdemCompra implements Serializable {

    /**
     * The database generates this on insert, so it stays null until then, which decides how equals
     * behaves below.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_ordem_compra")
    private Long identificador;

    /**
     * This and the other plain many-to-one references have no cascade. The referenced rows load
     * eagerly by JPA default and must be saved on their own.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo_req")
    private CentroCusto centroCustoReq;

    /**
     * This is boxed, so an unset factor stays null, and any arithmetic that unboxes it throws
     * NullPointerException in that case.
     */
    private Double fatorConversao;

    /**
     * Stored as a Short rather than a boolean, so the column holds a small number; nothing in this
     * class limits which values are accepted.
     */
    private Short gerarReqLancarNota;

    /**
     * This is the inverse side. The foreign key is written from each GradeItemOrdemCompra's
     * itemOrdemCompra field, so adding an element here without setting that field back to this
     * item stores no link. CascadeType.ALL makes persist, merge and remove of this item reach
     * every entry in the list.
     */
    @OneToMany(mappedBy = "itemOrdemCompra", cascade = CascadeType.ALL)
    private List<GradeItemOrdemCompra> gradeItemOrdemCompra;

    /**
     * Cascade on a many-to-one: saving this item also saves the referenced
     * ItemOrdemCompraLivroFiscal, and removing the item removes that row too. One livro fiscal row
     * must therefore not be shared by several items.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_ord_compra_lf")
    private ItemOrdemCompraLivroFiscal itemOrdemCompraLF;

    /**
     * Follows the same inverse, fully cascading pattern as the grade list. Each
     * ItemRecepcaoMercadorias must point back through its itemOrdemCompra field for the link to be
     * stored.
     */
    @OneToMany(mappedBy = "itemOrdemCompra", cascade = CascadeType.ALL)
    private List<ItemRecepcaoMercadorias> itemRecepcaoMercadorias;

    @ManyToOne
    @JoinColumn(name = "id_item_unidade_medida")
    private ItemUnidadeMedida itemUnidadeMedida;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Nothing here keeps this number unique or contiguous within an OrdemCompra.
     */
    private Integer nrSequencial;

    /**
     * This parent reference has no cascade, so the OrdemCompra must be managed or saved
     * separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Boxed Double columns like this and the values below may each be null. Floating-point sums of
     * them can carry rounding error; for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    private Double valorAgregado;

    private Double valorDesconto;

    private Double valorDespAcessoria;

    private Double valorFrete;

    private Double valorUnitario;

    private Double vrSeguro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCustoReq() {
        return centroCustoReq;
    }

    public void setCentroCustoReq(CentroCusto centroCustoReq) {
        this.centroCustoReq = centroCustoReq;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Short getGerarReqLancarNota() {
        return gerarReqLancarNota;
    }

    public void setGerarReqLancarNota(Short gerarReqLancarNota) {
        this.gerarReqLancarNota = gerarReqLancarNota;
    }

    public List<GradeItemOrdemCompra> getGradeItemOrdemCompra() {
        return gradeItemOrdemCompra;
    }

    public void setGradeItemOrdemCompra(List<GradeItemOrdemCompra> gradeItemOrdemCompra) {
        this.gradeItemOrdemCompra = gradeItemOrdemCompra;
    }

    public ItemOrdemCompraLivroFiscal getItemOrdemCompraLF() {
        return itemOrdemCompraLF;
    }

    public void setItemOrdemCompraLF(ItemOrdemCompraLivroFiscal itemOrdemCompraLF) {
        this.itemOrdemCompraLF = itemOrdemCompraLF;
    }

    public List<ItemRecepcaoMercadorias> getItemRecepcaoMercadorias() {
        return itemRecepcaoMercadorias;
    }

    public void setItemRecepcaoMercadorias(List<ItemRecepcaoMercadorias> itemRecepcaoMercadorias) {
        this.itemRecepcaoMercadorias = itemRecepcaoMercadorias;
    }

    public ItemUnidadeMedida getItemUnidadeMedida() {
        return itemUnidadeMedida;
    }

    public void setItemUnidadeMedida(ItemUnidadeMedida itemUnidadeMedida) {
        this.itemUnidadeMedida = itemUnidadeMedida;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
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

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorAgregado() {
        return valorAgregado;
    }

    public void setValorAgregado(Double valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side returns false before any comparison, so a Set keeps two unsaved
        // lines even when all their fields match.
        if (!(other instanceof ItemOrdemCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemOrdemCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the key. The hash moves from 629 (null key) to a key-based value on insert,
        // so a line stored in a HashSet before saving may not be found afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
