/*
 * Maps table item_comunicado_producao to a JPA entity at the centre of a graph. It holds
 * many-to-one links to its ComunicadoProducao, Produto, PlanoConta accounts, CentroCusto,
 * CentroEstoque and other settings, a many-to-many to ItemEventoOsProdSobEnc through a join table,
 * and cascaded one-to-many lists of child rows. Children in the mappedBy lists hold the foreign
 * key themselves, so each child must point back at this instance before the save. Because every
 * one-to-many list uses CascadeType.ALL, persisting, merging or removing this entity applies the
 * same operation to those children. Numeric totals are plain fields, and nothing here computes
 * them.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_comunicado_producao")
public class ItemComunicadoProducao implements Serializable {

    /**
     * Null until the database inserts the row. Both equals and hashCode depend on this value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_comunicado_producao")
    private Long identificador;

    /**
     * quantidade sits beside quantidadeTotal and quantidadeTotalRef as separate nullable columns,
     * and the class never derives one from another.
     */
    private Double quantidade;

    /**
     * This is the owning side of a many-to-many, so the join table stores pairs of this key and
     * the ItemEventoOsProdSobEnc key, and it is updated from this list on save. No cascade is set,
     * so the linked rows must already be persisted. The list starts null on a new instance.
     */
    @ManyToMany
    @JoinTable(name = "item_comunicado_producao_item_evento_os_prod_sob_enc", joinColumns = @JoinColumn(name = "id_item_comunicado_producao"), inverseJoinColumns = @JoinColumn(name = "id_item_evento_os_prod_sob_enc"))
    private List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    private Short contabilizavel;

    /**
     * Not initialised, so a new instance returns null here until a list is set. The child lists
     * below that start as an empty ArrayList can be added to directly.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL)
    private List<FichaTecItemComProducao> fichasTecnicas;

    @ManyToOne
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * Starts as an empty list, so children can be added without a null check. Each child's
     * itemComunicadoProducao field must be set to this instance for the link to be stored.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL)
    private List<GradeItemComunicadoProducao> gradeItemComunicadoProducao = new ArrayList<>();

    /**
     * Mapped by ItemComposicaoCusto.itemComProducao. Adding a row here and saving cascades the
     * insert, but the row's itemComProducao must point back here.
     */
    @OneToMany(mappedBy = "itemComProducao", cascade = CascadeType.ALL)
    private List<ItemComposicaoCusto> itemComposicaoCusto = new ArrayList<>();

    /**
     * Mapped by itemComProducao on ItemEmbalagemProducao. Unlike the lists around it, it is left
     * null on a new instance.
     */
    @OneToMany(mappedBy = "itemComProducao", cascade = CascadeType.ALL)
    private List<ItemEmbalagemProducao> itemEmbProduzidas;

    /**
     * A cascaded list mapped by itemComunicadoProducao on ItemComProdOutrosCustos.
     * ItemComposicaoCusto rows may also point at these same children through their
     * itemOutrosCustos link.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL)
    private List<ItemComProdOutrosCustos> itensOutrosCustos = new ArrayList<>();

    /**
     * Two separate nullable percentages, and nothing here keeps them in step.
     */
    private Double percentualCustoDesmanche;

    private Double percentualCustoDesmancheConsiderado;

    /**
     * planoContaCred and planoContaDeb are both PlanoConta links kept in distinct columns, so
     * swapping the setters swaps which account each column stores.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf_item")
    private PreFaturamentoNFItem preFaturamentoNFItem;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Double quantidadeTotal;

    private Double quantidadeTotalRef;

    /**
     * Cascaded, and it starts empty. With CascadeType.ALL, removing this entity through the
     * EntityManager also removes every Requisicao in the list.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL)
    private List<Requisicao> requisicoes = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * The valor fields are independent nullable columns, and this class does not recalculate
     * valorCustoTotal from the others.
     */
    private Double valorAdCusto;

    private Double valorCustoEmProcesso;

    private Double valorCustoIndireto;

    private Double valorCustoMatPrima;

    private Double valorCustoTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public Short getContabilizavel() {
        return contabilizavel;
    }

    public void setContabilizavel(Short contabilizavel) {
        this.contabilizavel = contabilizavel;
    }

    /**
     * Returns the live list, or null on a new instance until setFichasTecnicas runs.
     */
    public List<FichaTecItemComProducao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    /**
     * Replaces the list reference. Because no orphanRemoval is declared, rows dropped from the old
     * list are not deleted by this call.
     */
    public void setFichasTecnicas(List<FichaTecItemComProducao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public List<GradeItemComunicadoProducao> getGradeItemComunicadoProducao() {
        return gradeItemComunicadoProducao;
    }

    /**
     * Swapping in a new list detaches the old children from this side only. Their back-reference
     * still points here unless it is changed on each child.
     */
    public void setGradeItemComunicadoProducao(List<GradeItemComunicadoProducao> gradeItemComunicadoProducao) {
        this.gradeItemComunicadoProducao = gradeItemComunicadoProducao;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it are seen by the
     * provider on the next flush of a managed instance.
     */
    public List<ItemComposicaoCusto> getItemComposicaoCusto() {
        return itemComposicaoCusto;
    }

    public void setItemComposicaoCusto(List<ItemComposicaoCusto> itemComposicaoCusto) {
        this.itemComposicaoCusto = itemComposicaoCusto;
    }

    public List<ItemEmbalagemProducao> getItemEmbProduzidas() {
        return itemEmbProduzidas;
    }

    public void setItemEmbProduzidas(List<ItemEmbalagemProducao> itemEmbProduzidas) {
        this.itemEmbProduzidas = itemEmbProduzidas;
    }

    public List<ItemComProdOutrosCustos> getItensOutrosCustos() {
        return itensOutrosCustos;
    }

    public void setItensOutrosCustos(List<ItemComProdOutrosCustos> itensOutrosCustos) {
        this.itensOutrosCustos = itensOutrosCustos;
    }

    public Double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(Double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public Double getPercentualCustoDesmancheConsiderado() {
        return percentualCustoDesmancheConsiderado;
    }

    public void setPercentualCustoDesmancheConsiderado(Double percentualCustoDesmancheConsiderado) {
        this.percentualCustoDesmancheConsiderado = percentualCustoDesmancheConsiderado;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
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

    public PreFaturamentoNFItem getPreFaturamentoNFItem() {
        return preFaturamentoNFItem;
    }

    public void setPreFaturamentoNFItem(PreFaturamentoNFItem preFaturamentoNFItem) {
        this.preFaturamentoNFItem = preFaturamentoNFItem;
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

    public Double getQuantidadeTotalRef() {
        return quantidadeTotalRef;
    }

    public void setQuantidadeTotalRef(Double quantidadeTotalRef) {
        this.quantidadeTotalRef = quantidadeTotalRef;
    }

    /**
     * Returns the live list. With cascade ALL, adding a new Requisicao here and saving this entity
     * persists the Requisicao too.
     */
    public List<Requisicao> getRequisicoes() {
        return requisicoes;
    }

    public void setRequisicoes(List<Requisicao> requisicoes) {
        this.requisicoes = requisicoes;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorAdCusto() {
        return valorAdCusto;
    }

    public void setValorAdCusto(Double valorAdCusto) {
        this.valorAdCusto = valorAdCusto;
    }

    public Double getValorCustoEmProcesso() {
        return valorCustoEmProcesso;
    }

    public void setValorCustoEmProcesso(Double valorCustoEmProcesso) {
        this.valorCustoEmProcesso = valorCustoEmProcesso;
    }

    public Double getValorCustoIndireto() {
        return valorCustoIndireto;
    }

    public void setValorCustoIndireto(Double valorCustoIndireto) {
        this.valorCustoIndireto = valorCustoIndireto;
    }

    public Double getValorCustoMatPrima() {
        return valorCustoMatPrima;
    }

    public void setValorCustoMatPrima(Double valorCustoMatPrima) {
        this.valorCustoMatPrima = valorCustoMatPrima;
    }

    public Double getValorCustoTotal() {
        return valorCustoTotal;
    }

    public void setValorCustoTotal(Double valorCustoTotal) {
        this.valorCustoTotal = valorCustoTotal;
    }

    /**
     * May return null on a new instance, since this list has no initial value.
     */
    public List<ItemEventoOsProdSobEnc> getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes the instance unequal to everything but itself, so unsaved items in the
        // same parent list never collide in equals.
        if (!(other instanceof ItemComunicadoProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemComunicadoProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the key only, which is consistent with equals. The value shifts when
        // identificador is assigned on insert, which affects instances placed in hash-based sets
        // before that.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
