/*
 * Maps one item of a NotaFiscalPropria to the item_nota_propria table through JPA. It holds the
 * product, its quantities and prices in a commercial and a taxable unit, freight, insurance,
 * discount and accessory amounts with their percentages and type codes, per-tax switches and
 * incidences, and links to accounting plans, stock centre and representative. The item owns its
 * grade rows through a one-to-many, and its fiscal book row and previous fiscal row through
 * many-to-one links, all three cascading every operation. Equality and hashing rest only on the
 * database-generated identifier, so two items compare equal by value only after both have been
 * saved.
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
@Table(name = "item_nota_propria")
public class ItemNotaFiscalPropria implements Serializable {

    /**
     * Filled by the database on insert (IDENTITY), so a new item carries null here until it is
     * flushed. toString, equals and hashCode all read this field.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_nota_fiscal_propria")
    private Long identificador;

    /**
     * The Short switches from here on have no starting value, so a new item holds null in them
     * rather than 0. Code that unboxes them to short must handle null or it throws
     * NullPointerException.
     */
    private Short desativaMovimento;

    private Short infVrCustoManual;

    /**
     * Kept in this table's own id_item_nota_importacao column. ItemNotaImportacao keeps a separate
     * id_item_nota_fiscal_propria column pointing back, and neither side is mappedBy, so both
     * references must be set for both columns to be written. With no cascade, the referenced row
     * has to be persisted by other means before this item is flushed; JPA rejects a flush that
     * reaches an unsaved entity through a non-cascading link.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_importacao")
    private ItemNotaImportacao itemNotaImportacao;

    /**
     * Stored on the item, independent of the motivoDesoneracaoIcms kept on ItemNotaLivroFiscal.
     * The two columns are not kept in step by this entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    private Short naoCalcularII;

    private Short naoCalcularIcms;

    private Short naoCalcularIpi;

    private Short naoCalcularPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    /**
     * 0 when the item keeps one stock centre of its own, 1 when each grade keeps its own; a new
     * item starts with its own, as the items built for it are given one.
     */
    private Short tipoCentroEstoque = 0;

    /**
     * How the item's accessory expenses, freight, insurance and discount were informed: 1 by value,
     * 0 by percentage; a new item starts by value, as the item screen shows one without a type.
     */
    private Short tipoDespAcessoria = 1;

    /**
     * Starts at 1 like tipoDespAcessoria and tipoDesconto, but each of these codes is stored and
     * set on its own. Changing one does not change the others, so freight, insurance, discount and
     * accessory expenses may each be informed differently on the same item.
     */
    private Short tipoFrete = 1;

    private Short tipoSeguro = 1;

    @ManyToOne
    @JoinColumn(name = "id_tipo_servico_reinf")
    private ReinfTipoServico tipoServicoReinf;

    /**
     * Nullable amount with no default. Nothing in this entity derives it from the other values.
     */
    private Double abatimentoSuframa;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_classe_enquadramento_ipi")
    private ClasseEnquadramentoIPI classeEnquadramentoIpi;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_vendas")
    private ClassificacaoVendas classificacaoVendas;

    /**
     * descontoItem, despAcessItem, freteItem and seguroItem are nullable Short codes set only
     * through their setters. None of them is tied to the matching tipo field by this class.
     */
    private Short descontoItem;

    private Short despAcessItem;

    private Double fatorConversao;

    private Short freteItem;

    private Short gerarFinanceiro;

    /**
     * The grade rows own the foreign key (mappedBy), so each grade's itemNotaFiscalPropria must
     * point to this item or its link column is left empty. CascadeType.ALL makes persist, merge,
     * remove, refresh and detach of the item reach every grade in the list. The list starts empty
     * rather than null, so a new item can be iterated and added to before any grade is set.
     */
    @OneToMany(mappedBy = "itemNotaFiscalPropria", cascade = CascadeType.ALL)
    private List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Nullable Short with no default. The entity applies no rule to its value.
     */
    private Short indicadorTotal;

    private String infAdicionalItem;

    private String infAdicionalItemSistema;

    private Short issRetido;

    /**
     * With CascadeType.ALL on a many-to-one, saving the item saves this row and removing the item
     * removes it as well. For that reason the row should belong to this item alone; sharing it
     * with another item would delete it under that item too.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_fiscal_prev")
    private ItemFiscalPrev itemFiscalPrev;

    /**
     * The item's fiscal book values, made and saved with the item.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_nota_livro_fiscal")
    private ItemNotaLivroFiscal itemNotaLivroFiscal;

    /**
     * modalidadeIcms and modalidadeIcmsSt are plain links with no cascade. Each referenced row
     * must already exist before the item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * The owning note, kept in the id_nota_fiscal_propria column without cascade. Saving the item
     * does not save the note, so the note must be persisted before the item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * The order reference is split across a Long item number and a String order number. The two
     * are independent nullable fields.
     */
    private Long nrItemPedido;

    private String nrPedido;

    private Integer numeroItem;

    /**
     * These percentages pair with valorDesconto, valorDespAcessoria, valorFrete and vrSeguro
     * below. Nothing here converts between a percentage and its value; callers must keep each pair
     * consistent themselves.
     */
    private Double percComissao;

    private Double percDesconto;

    private Double percDespAcessoria;

    private Double percFrete;

    private Double percSeguro;

    /**
     * Credit and debit both reference PlanoConta, each through its own column, so the same account
     * row may appear in both.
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
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * quantidadeTotal, valorUnitario and unidadeMedida describe the commercial unit. The ...Trib
     * fields describe the taxable unit. This entity stores both sets as given and does no
     * conversion between them.
     */
    private Double quantidadeTotal;

    private Double quantidadeTotalTrib;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    private Short seguroItem;

    /**
     * Starts at 1, the same starting code as tipoFrete and tipoSeguro.
     */
    private Short tipoDesconto = 1;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Same entity type as unidadeMedida but a separate column. Both may point to the same unit
     * row.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_medida_trib")
    private UnidadeMedida unidadeMedidaTrib;

    /**
     * These amounts are nullable Doubles with no default, so a new item returns null, not 0.0,
     * from every getter. vrProduto is not computed from quantity times unit price anywhere in this
     * class.
     */
    private Double valorDesconto;

    private Double valorDespAcessoria;

    private Double valorFrete;

    private Double valorUnitario;

    private Double valorUnitarioTrib;

    /**
     * The ...NaoDest amounts (discount, accessory, freight, insurance) are stored alongside the
     * main amounts as separate nullable columns. They are not derived from them here.
     */
    private Double vrDescontoNaoDest;

    private Double vrDespAcessoriaNaoDest;

    private Double vrFreteNaoDest;

    private Double vrProduto;

    private Double vrSeguro;

    private Double vrSeguroNaoDest;

    private Double vrServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAbatimentoSuframa(Double abatimentoSuframa) {
        this.abatimentoSuframa = abatimentoSuframa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
        this.classeEnquadramentoIpi = classeEnquadramentoIpi;
    }

    public ClassificacaoVendas getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(ClassificacaoVendas classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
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

    public void setFreteItem(Short freteItem) {
        this.freteItem = freteItem;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    /**
     * Returns the mapped list itself, not a copy. Adding or removing grades through it changes
     * what the cascade will persist or merge.
     */
    public List<GradeItemNotaFiscalPropria> getGradesNotaFiscalPropria() {
        return gradesNotaFiscalPropria;
    }

    /**
     * Replaces the whole list reference; a null here makes getGradesNotaFiscalPropria return null.
     * Grades placed in the new list still need their back-reference set to this item for the link
     * column to be written.
     */
    public void setGradesNotaFiscalPropria(List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria) {
        this.gradesNotaFiscalPropria = gradesNotaFiscalPropria;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public void setIndicadorTotal(Short indicadorTotal) {
        this.indicadorTotal = indicadorTotal;
    }

    public void setInfAdicionalItem(String infAdicionalItem) {
        this.infAdicionalItem = infAdicionalItem;
    }

    public void setInfAdicionalItemSistema(String infAdicionalItemSistema) {
        this.infAdicionalItemSistema = infAdicionalItemSistema;
    }

    public void setIssRetido(Short issRetido) {
        this.issRetido = issRetido;
    }

    public ItemFiscalPrev getItemFiscalPrev() {
        return itemFiscalPrev;
    }

    public void setItemFiscalPrev(ItemFiscalPrev itemFiscalPrev) {
        this.itemFiscalPrev = itemFiscalPrev;
    }

    /**
     * Returns the book row saved and removed together with this item through the cascade on its
     * field.
     */
    public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
        return itemNotaLivroFiscal;
    }

    /**
     * Setting a new row here makes the next merge or persist of the item cascade to it. The row's
     * own itemNotaFiscalPropria column is a separate field and has to be set on that row as well.
     */
    public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
        this.itemNotaLivroFiscal = itemNotaLivroFiscal;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public void setNrItemPedido(Long nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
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

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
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

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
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

    public Double getQuantidadeTotalTrib() {
        return quantidadeTotalTrib;
    }

    public void setQuantidadeTotalTrib(Double quantidadeTotalTrib) {
        this.quantidadeTotalTrib = quantidadeTotalTrib;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public UnidadeMedida getUnidadeMedidaTrib() {
        return unidadeMedidaTrib;
    }

    public void setUnidadeMedidaTrib(UnidadeMedida unidadeMedidaTrib) {
        this.unidadeMedidaTrib = unidadeMedidaTrib;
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

    public Double getValorUnitarioTrib() {
        return valorUnitarioTrib;
    }

    public void setValorUnitarioTrib(Double valorUnitarioTrib) {
        this.valorUnitarioTrib = valorUnitarioTrib;
    }

    public void setVrDescontoNaoDest(Double vrDescontoNaoDest) {
        this.vrDescontoNaoDest = vrDescontoNaoDest;
    }

    public void setVrDespAcessoriaNaoDest(Double vrDespAcessoriaNaoDest) {
        this.vrDespAcessoriaNaoDest = vrDespAcessoriaNaoDest;
    }

    public void setVrFreteNaoDest(Double vrFreteNaoDest) {
        this.vrFreteNaoDest = vrFreteNaoDest;
    }

    public Double getVrProduto() {
        return vrProduto;
    }

    public void setVrProduto(Double vrProduto) {
        this.vrProduto = vrProduto;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public void setVrSeguroNaoDest(Double vrSeguroNaoDest) {
        this.vrSeguroNaoDest = vrSeguroNaoDest;
    }

    public Double getVrServico() {
        return vrServico;
    }

    public void setVrServico(Double vrServico) {
        this.vrServico = vrServico;
    }

    public Double getAbatimentoSuframa() {
        return abatimentoSuframa;
    }

    public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
        return classeEnquadramentoIpi;
    }

    public Short getDesativaMovimento() {
        return desativaMovimento;
    }

    public void setDesativaMovimento(Short desativaMovimento) {
        this.desativaMovimento = desativaMovimento;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public Short getFreteItem() {
        return freteItem;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public Short getIndicadorTotal() {
        return indicadorTotal;
    }

    public String getInfAdicionalItem() {
        return infAdicionalItem;
    }

    public String getInfAdicionalItemSistema() {
        return infAdicionalItemSistema;
    }

    public Short getInfVrCustoManual() {
        return infVrCustoManual;
    }

    public void setInfVrCustoManual(Short infVrCustoManual) {
        this.infVrCustoManual = infVrCustoManual;
    }

    public Short getIssRetido() {
        return issRetido;
    }

    public ItemNotaImportacao getItemNotaImportacao() {
        return itemNotaImportacao;
    }

    public void setItemNotaImportacao(ItemNotaImportacao itemNotaImportacao) {
        this.itemNotaImportacao = itemNotaImportacao;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public MotivoDesoneracaoIcms getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcms motivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
    }

    public Short getNaoCalcularII() {
        return naoCalcularII;
    }

    public void setNaoCalcularII(Short naoCalcularII) {
        this.naoCalcularII = naoCalcularII;
    }

    public Short getNaoCalcularIcms() {
        return naoCalcularIcms;
    }

    public void setNaoCalcularIcms(Short naoCalcularIcms) {
        this.naoCalcularIcms = naoCalcularIcms;
    }

    public Short getNaoCalcularIpi() {
        return naoCalcularIpi;
    }

    public void setNaoCalcularIpi(Short naoCalcularIpi) {
        this.naoCalcularIpi = naoCalcularIpi;
    }

    public Short getNaoCalcularPisCofins() {
        return naoCalcularPisCofins;
    }

    public void setNaoCalcularPisCofins(Short naoCalcularPisCofins) {
        this.naoCalcularPisCofins = naoCalcularPisCofins;
    }

    public Long getNrItemPedido() {
        return nrItemPedido;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public Short getTipoCentroEstoque() {
        return tipoCentroEstoque;
    }

    public void setTipoCentroEstoque(Short tipoCentroEstoque) {
        this.tipoCentroEstoque = tipoCentroEstoque;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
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

    public ReinfTipoServico getTipoServicoReinf() {
        return tipoServicoReinf;
    }

    public void setTipoServicoReinf(ReinfTipoServico tipoServicoReinf) {
        this.tipoServicoReinf = tipoServicoReinf;
    }

    public Double getVrDescontoNaoDest() {
        return vrDescontoNaoDest;
    }

    public Double getVrDespAcessoriaNaoDest() {
        return vrDespAcessoriaNaoDest;
    }

    public Double getVrFreteNaoDest() {
        return vrFreteNaoDest;
    }

    public Double getVrSeguroNaoDest() {
        return vrSeguroNaoDest;
    }

    /**
     * Passes only the identifier as the sole argument for the {0} pattern. Two unsaved items
     * therefore print the same, and the text shows nothing of product or amounts.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Identity is the database key alone. Two distinct unsaved objects are never equal, while two
     * loaded copies of the same row are.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this side ends with false unless both references are the same object. A
        // null id on the other side also ends with false, because EqualsBuilder compares a
        // non-null Long with null.
        if (!(other instanceof ItemNotaFiscalPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemNotaFiscalPropria) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37 per append. A null id gives 17 × 37 = 629,
     * and id 5 gives 629 + Long.hashCode(5) = 634. Because the hash moves from 629 to the id-based
     * value on first save, an item placed in a HashSet before saving will not be found by that set
     * afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
