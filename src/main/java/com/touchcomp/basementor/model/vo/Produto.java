/*
 * JPA entity mapped to the produto table that holds a product's descriptive, tax-rate, measurement
 * and stock-limit values, plus links to many catalogue entities. Scalar values sit in nullable
 * wrapper fields, read and written through plain accessors with no validation, and
 * caracteristicasProdutos is the only field given a starting value. Child rows in the five
 * one-to-many lists own their link through their own produto reference and follow this entity
 * through every persistence operation. The many-to-one and many-to-many links point at rows that
 * must already be stored. Identity, equality and hashing rest only on the database-generated
 * identificador, and toString shows only the name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "produto")
public class Produto implements Serializable {

    /**
     * IDENTITY generation leaves this null until the insert runs, so equals and hashCode treat a
     * new product as having no identity until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produto")
    private Long identificador;

    /**
     * mappedBy makes each ProdutoAliquotaUF's produto field own the foreign key, so adding an
     * element here without setting that field back to this product does not write the link.
     * CascadeType.ALL carries persist, merge, remove, refresh and detach from this product to
     * every element in the list.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL)
    private List<ProdutoAliquotaUF> aliquotasUF;

    /**
     * No cascade is declared on this or any other many-to-one link, so the referenced Cest must
     * already be stored. Saving the product writes only its key into id_cest, and a null reference
     * writes null.
     */
    @ManyToOne
    @JoinColumn(name = "id_cest")
    private Cest cest;

    private String codAnvisa;

    private String codBeneficioFiscal;

    private String codigoReferencia;

    @ManyToOne
    @JoinColumn(name = "id_config_gerar_lote_auto")
    private ConfiGerarLoteAutoProd configGerarLoteAuto;

    private Timestamp dataAtualizacao;

    private String dcb;

    @ManyToOne
    @JoinColumn(name = "id_defensivo")
    private Defensivo defensivo;

    private Double densidade;

    private Double diametro;

    private Double espessura;

    @ManyToOne
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    /**
     * This flag and the similar ones are Short rather than boolean, so each holds null or any
     * stored number, and code reading them has to compare values and handle null.
     */
    private Short gerarLoteFabricacaoBloqueado;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * This side owns the produto_modelo_fiscal join table, so changing the list rewrites this
     * product's rows there on flush. There is no cascade, so each ModeloFiscal must already be
     * persisted, and the list stays null on a new instance until it is set.
     */
    @ManyToMany
    @JoinTable(name = "produto_modelo_fiscal", joinColumns = @JoinColumn(name = "id_produto"), inverseJoinColumns = @JoinColumn(name = "id_modelo_fiscal"))
    private List<ModeloFiscal> modeloFiscal;

    private String motivoIsencaoAnvisa;

    /**
     * columnDefinition only affects schema generation: it makes the column a text type instead of
     * the default 255-character varchar that generation gives the other String fields.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private Double percGLP;

    private Double percGNI;

    private Double percGNN;

    private Long periodoValLoteFab;

    @ManyToOne
    @JoinColumn(name = "id_produto_tipo_compra")
    private ProdutoTipoCompra produtoTipoCompra;

    /**
     * Neither this pair nor qtdMax and qtdMin below is checked against the other, so a minimum
     * above the maximum, or a null on either side, is stored as given.
     */
    private Double qtdMaxVenda;

    private Double qtdMinVenda;

    private String registroMinisterioSaude;

    /**
     * Owned and cascaded like aliquotasUF: deleting the product also deletes each
     * TributacaoItemProduto in this list, and each one needs its produto set to this instance.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL)
    private List<TributacaoItemProduto> tributacaoItemProd;

    private Double altura;

    /**
     * A CodigoBarras added here is inserted along with the product on persist or merge, provided
     * its produto points back to this instance.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL)
    private List<CodigoBarras> codigoBarras;

    private Double comprimento;

    @ManyToOne
    @JoinColumn(name = "id_conversor_expressoes_dinamico")
    private ConversorExpressoesDinamico conversorExpressoesDinamico;

    @ManyToOne
    @JoinColumn(name = "id_grupo_produtos")
    private GrupoProdutos grupoProdutos;

    private Double largura;

    private String nomeAuxiliar;

    private Double pesoEmbalagem;

    @ManyToOne
    @JoinColumn(name = "id_tipo_conf_nf_terceiros_produto")
    private TipoConfNFTerceirosProduto tipoConfNFTerceirosProduto;

    private Double aliqImpEstimada;

    /**
     * The rate fields are nullable Doubles with no range check, so as far as this class goes a
     * value may be null, negative or above 100; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double aliquotaCide;

    private Double aliquotaCofins;

    private Double aliquotaCofinsQtde;

    private Double aliquotaCofinsSt;

    private Double aliquotaContSoc;

    private Double aliquotaFunrural;

    private Double aliquotaIcms;

    private Double aliquotaImportacao;

    private Double aliquotaInss;

    private Double aliquotaIpi;

    private Double aliquotaIrrf;

    private Double aliquotaIss;

    private Double aliquotaLei10833;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    private Double aliquotaPisQtde;

    private Double aliquotaPisSt;

    /**
     * Stored as a Short like the other flags and given no starting value, so a new product reports
     * null here until setAtivo runs.
     */
    private Short ativo;

    /**
     * Unlike the other collections it starts as an empty ArrayList, so a new product can take
     * additions without a null check, and a loaded product gets the persisted list instead. This
     * side owns the join table, and with no cascade each CaracteristicaProduto must exist before
     * the flush.
     */
    @ManyToMany
    @JoinTable(name = "produto_caracteristicas_produtos", joinColumns = @JoinColumn(name = "id_produto"), inverseJoinColumns = @JoinColumn(name = "id_caracteristica_produto"))
    // a new product takes its characteristics one by one (the special orders' products made from their group)
    private List<CaracteristicaProduto> caracteristicasProdutos = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_categoria_sutr")
    private CategoriaSt categoriaSutr;

    @ManyToOne
    @JoinColumn(name = "id_classe_enq_ipi")
    private ClasseEnquadramentoIPI classeEnqIpi;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_produto_anp")
    private ClassificacaoProdutoANP classificacaoProdutoANP;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_produtos")
    private ClassificacaoProdutos classificacaoProdutos;

    private String codigoAuxiliar;

    private String codigoServico;

    /**
     * TIMESTAMP makes the column keep both the date and the time of day, not only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * An Integer code with no range check; any value, including null, is stored as given.
     */
    private Integer entradaSaida;

    @ManyToOne
    @JoinColumn(name = "id_especie")
    private Especie especie;

    @ManyToOne
    @JoinColumn(name = "id_fabricante")
    private Fabricante fabricante;

    @ManyToOne
    @JoinColumn(name = "id_genero")
    private Genero genero;

    /**
     * Cascaded with the product like the other one-to-many lists. Removing a ProdutoGrade from the
     * list does not delete its row, because orphan removal is not enabled.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL)
    private List<ProdutoGrade> gradesProduto;

    private Short ipiTributadoQuantidade;

    /**
     * Each ItemUnidadeMedida is saved and removed along with the product; nothing here creates the
     * list, so it is null on a new instance.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL)
    private List<ItemUnidadeMedida> itemUnidadeMedida;

    private Short liberarConferenciaManual;

    @ManyToOne
    @JoinColumn(name = "id_localizacao")
    private Localizacao localizacao;

    private Short loteUnico;

    private String materialUtilizado;

    @ManyToOne
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    private String nome;

    /**
     * Reduction percentages share the unchecked nullable storage of the rates; setting percRedIrrf
     * to 150.0, for instance, is accepted without complaint.
     */
    private Double percRedBCINSS;

    private Double percRedContSoc;

    private Double percRedFunrural;

    private Double percRedIrrf;

    private Double percRedLei10833;

    private Double percRedOutros;

    private Double percRedSestSenat;

    private Double percSestSenat;

    private Double pesoUnitario;

    private Short pisCofinsTributadoQuantidade;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    private Double pontoRessupEstoque;

    private Double qtdMax;

    private Double qtdMin;

    private Double qtdVolume;

    private Short qtdeNaoFracionada;

    private Double reducaoBaseCalcIcms;

    @ManyToOne
    @JoinColumn(name = "id_regra_excecao_ncm")
    private RegraExcecaoNCM regraExcecaoNCM;

    @ManyToOne
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    /**
     * The field and its accessors keep the spelling tipoIemSped, and that is the property name
     * that queries against this entity must use.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_iem_sped")
    private TipoItemSped tipoIemSped;

    @ManyToOne
    @JoinColumn(name = "id_tipo_medicamento")
    private TipoMedicamento tipoMedicamento;

    /**
     * A Short code stored as given; this class enforces no set of allowed values.
     */
    private Short tipoProduto;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    private Double valorMaximoConsumo;

    private Double valorTabICMS;

    private Double valorTabICMSST;

    private Double volume;

    /**
     * Returns null for a product not yet inserted; equals and hashCode read the key through this
     * getter.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliqImpEstimada(Double aliqImpEstimada) {
        this.aliqImpEstimada = aliqImpEstimada;
    }

    public Double getAliquotaCide() {
        return aliquotaCide;
    }

    public void setAliquotaCide(Double aliquotaCide) {
        this.aliquotaCide = aliquotaCide;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaCofinsQtde() {
        return aliquotaCofinsQtde;
    }

    public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
        this.aliquotaCofinsQtde = aliquotaCofinsQtde;
    }

    public Double getAliquotaCofinsSt() {
        return aliquotaCofinsSt;
    }

    public void setAliquotaCofinsSt(Double aliquotaCofinsSt) {
        this.aliquotaCofinsSt = aliquotaCofinsSt;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getAliquotaFunrural() {
        return aliquotaFunrural;
    }

    public void setAliquotaFunrural(Double aliquotaFunrural) {
        this.aliquotaFunrural = aliquotaFunrural;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaLei10833() {
        return aliquotaLei10833;
    }

    public void setAliquotaLei10833(Double aliquotaLei10833) {
        this.aliquotaLei10833 = aliquotaLei10833;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaPisQtde() {
        return aliquotaPisQtde;
    }

    public void setAliquotaPisQtde(Double aliquotaPisQtde) {
        this.aliquotaPisQtde = aliquotaPisQtde;
    }

    public Double getAliquotaPisSt() {
        return aliquotaPisSt;
    }

    public void setAliquotaPisSt(Double aliquotaPisSt) {
        this.aliquotaPisSt = aliquotaPisSt;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Returns the live list, so additions or removals made through it are written to the join
     * table when the product is flushed.
     */
    public List<CaracteristicaProduto> getCaracteristicasProdutos() {
        return caracteristicasProdutos;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list reach the entity;
     * passing null replaces the initial empty list and brings back the null check the initializer
     * avoids.
     */
    public void setCaracteristicasProdutos(List<CaracteristicaProduto> caracteristicasProdutos) {
        this.caracteristicasProdutos = caracteristicasProdutos;
    }

    public CategoriaSt getCategoriaSutr() {
        return categoriaSutr;
    }

    public void setCategoriaSutr(CategoriaSt categoriaSutr) {
        this.categoriaSutr = categoriaSutr;
    }

    public void setClasseEnqIpi(ClasseEnquadramentoIPI classeEnqIpi) {
        this.classeEnqIpi = classeEnqIpi;
    }

    public void setClassificacaoProdutoANP(ClassificacaoProdutoANP classificacaoProdutoANP) {
        this.classificacaoProdutoANP = classificacaoProdutoANP;
    }

    public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public void setCodigoServico(String codigoServico) {
        this.codigoServico = codigoServico;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on it changes the entity's
     * registration date.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Integer entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public void setGenero(Genero genero) {
        this.genero = genero;
    }

    public List<ProdutoGrade> getGradesProduto() {
        return gradesProduto;
    }

    public void setGradesProduto(List<ProdutoGrade> gradesProduto) {
        this.gradesProduto = gradesProduto;
    }

    public Short getIpiTributadoQuantidade() {
        return ipiTributadoQuantidade;
    }

    public void setIpiTributadoQuantidade(Short ipiTributadoQuantidade) {
        this.ipiTributadoQuantidade = ipiTributadoQuantidade;
    }

    public List<ItemUnidadeMedida> getItemUnidadeMedida() {
        return itemUnidadeMedida;
    }

    public void setItemUnidadeMedida(List<ItemUnidadeMedida> itemUnidadeMedida) {
        this.itemUnidadeMedida = itemUnidadeMedida;
    }

    public void setLiberarConferenciaManual(Short liberarConferenciaManual) {
        this.liberarConferenciaManual = liberarConferenciaManual;
    }

    public Localizacao getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(Localizacao localizacao) {
        this.localizacao = localizacao;
    }

    public Short getLoteUnico() {
        return loteUnico;
    }

    public void setLoteUnico(Short loteUnico) {
        this.loteUnico = loteUnico;
    }

    public void setMaterialUtilizado(String materialUtilizado) {
        this.materialUtilizado = materialUtilizado;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getPercRedBCINSS() {
        return percRedBCINSS;
    }

    public void setPercRedBCINSS(Double percRedBCINSS) {
        this.percRedBCINSS = percRedBCINSS;
    }

    public Double getPercRedContSoc() {
        return percRedContSoc;
    }

    public void setPercRedContSoc(Double percRedContSoc) {
        this.percRedContSoc = percRedContSoc;
    }

    public Double getPercRedFunrural() {
        return percRedFunrural;
    }

    public void setPercRedFunrural(Double percRedFunrural) {
        this.percRedFunrural = percRedFunrural;
    }

    public Double getPercRedIrrf() {
        return percRedIrrf;
    }

    public void setPercRedIrrf(Double percRedIrrf) {
        this.percRedIrrf = percRedIrrf;
    }

    public Double getPercRedLei10833() {
        return percRedLei10833;
    }

    public void setPercRedLei10833(Double percRedLei10833) {
        this.percRedLei10833 = percRedLei10833;
    }

    public Double getPercRedOutros() {
        return percRedOutros;
    }

    public void setPercRedOutros(Double percRedOutros) {
        this.percRedOutros = percRedOutros;
    }

    public Double getPercRedSestSenat() {
        return percRedSestSenat;
    }

    public void setPercRedSestSenat(Double percRedSestSenat) {
        this.percRedSestSenat = percRedSestSenat;
    }

    public Double getPercSestSenat() {
        return percSestSenat;
    }

    public void setPercSestSenat(Double percSestSenat) {
        this.percSestSenat = percSestSenat;
    }

    public Double getPesoUnitario() {
        return pesoUnitario;
    }

    public void setPesoUnitario(Double pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public Short getPisCofinsTributadoQuantidade() {
        return pisCofinsTributadoQuantidade;
    }

    public void setPisCofinsTributadoQuantidade(Short pisCofinsTributadoQuantidade) {
        this.pisCofinsTributadoQuantidade = pisCofinsTributadoQuantidade;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Double getPontoRessupEstoque() {
        return pontoRessupEstoque;
    }

    public void setPontoRessupEstoque(Double pontoRessupEstoque) {
        this.pontoRessupEstoque = pontoRessupEstoque;
    }

    public Double getQtdMax() {
        return qtdMax;
    }

    public void setQtdMax(Double qtdMax) {
        this.qtdMax = qtdMax;
    }

    public Double getQtdMin() {
        return qtdMin;
    }

    public void setQtdMin(Double qtdMin) {
        this.qtdMin = qtdMin;
    }

    public void setQtdVolume(Double qtdVolume) {
        this.qtdVolume = qtdVolume;
    }

    public Short getQtdeNaoFracionada() {
        return qtdeNaoFracionada;
    }

    public void setQtdeNaoFracionada(Short qtdeNaoFracionada) {
        this.qtdeNaoFracionada = qtdeNaoFracionada;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public void setRegraExcecaoNCM(RegraExcecaoNCM regraExcecaoNCM) {
        this.regraExcecaoNCM = regraExcecaoNCM;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public TipoItemSped getTipoIemSped() {
        return tipoIemSped;
    }

    public void setTipoIemSped(TipoItemSped tipoIemSped) {
        this.tipoIemSped = tipoIemSped;
    }

    public void setTipoMedicamento(TipoMedicamento tipoMedicamento) {
        this.tipoMedicamento = tipoMedicamento;
    }

    public Short getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(Short tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public void setValorMaximoConsumo(Double valorMaximoConsumo) {
        this.valorMaximoConsumo = valorMaximoConsumo;
    }

    public void setValorTabICMS(Double valorTabICMS) {
        this.valorTabICMS = valorTabICMS;
    }

    public void setValorTabICMSST(Double valorTabICMSST) {
        this.valorTabICMSST = valorTabICMSST;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public ClasseEnquadramentoIPI getClasseEnqIpi() {
        return classeEnqIpi;
    }

    public Double getPesoEmbalagem() {
        return pesoEmbalagem;
    }

    public void setPesoEmbalagem(Double pesoEmbalagem) {
        this.pesoEmbalagem = pesoEmbalagem;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public Double getQtdVolume() {
        return qtdVolume;
    }

    public TipoConfNFTerceirosProduto getTipoConfNFTerceirosProduto() {
        return tipoConfNFTerceirosProduto;
    }

    public void setTipoConfNFTerceirosProduto(TipoConfNFTerceirosProduto tipoConfNFTerceirosProduto) {
        this.tipoConfNFTerceirosProduto = tipoConfNFTerceirosProduto;
    }

    public Double getVolume() {
        return volume;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public List<CodigoBarras> getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(List<CodigoBarras> codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public ConversorExpressoesDinamico getConversorExpressoesDinamico() {
        return conversorExpressoesDinamico;
    }

    public void setConversorExpressoesDinamico(ConversorExpressoesDinamico conversorExpressoesDinamico) {
        this.conversorExpressoesDinamico = conversorExpressoesDinamico;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public String getNomeAuxiliar() {
        return nomeAuxiliar;
    }

    public void setNomeAuxiliar(String nomeAuxiliar) {
        this.nomeAuxiliar = nomeAuxiliar;
    }

    public Double getAliqImpEstimada() {
        return aliqImpEstimada;
    }

    /**
     * Returns null on a new instance until setAliquotasUF runs or the entity is loaded, so callers
     * must check before iterating.
     */
    public List<ProdutoAliquotaUF> getAliquotasUF() {
        return aliquotasUF;
    }

    public void setAliquotasUF(List<ProdutoAliquotaUF> aliquotasUF) {
        this.aliquotasUF = aliquotasUF;
    }

    public Cest getCest() {
        return cest;
    }

    public void setCest(Cest cest) {
        this.cest = cest;
    }

    public ClassificacaoProdutoANP getClassificacaoProdutoANP() {
        return classificacaoProdutoANP;
    }

    public ClassificacaoProdutos getClassificacaoProdutos() {
        return classificacaoProdutos;
    }

    public String getCodAnvisa() {
        return codAnvisa;
    }

    public void setCodAnvisa(String codAnvisa) {
        this.codAnvisa = codAnvisa;
    }

    public String getCodBeneficioFiscal() {
        return codBeneficioFiscal;
    }

    public void setCodBeneficioFiscal(String codBeneficioFiscal) {
        this.codBeneficioFiscal = codBeneficioFiscal;
    }

    public String getCodigoReferencia() {
        return codigoReferencia;
    }

    public void setCodigoReferencia(String codigoReferencia) {
        this.codigoReferencia = codigoReferencia;
    }

    public String getCodigoServico() {
        return codigoServico;
    }

    public ConfiGerarLoteAutoProd getConfigGerarLoteAuto() {
        return configGerarLoteAuto;
    }

    public void setConfigGerarLoteAuto(ConfiGerarLoteAutoProd configGerarLoteAuto) {
        this.configGerarLoteAuto = configGerarLoteAuto;
    }

    /**
     * Returns the stored Timestamp object itself, so mutating it outside changes the entity's
     * value too.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDcb() {
        return dcb;
    }

    public void setDcb(String dcb) {
        this.dcb = dcb;
    }

    public Defensivo getDefensivo() {
        return defensivo;
    }

    public void setDefensivo(Defensivo defensivo) {
        this.defensivo = defensivo;
    }

    public Double getDensidade() {
        return densidade;
    }

    public void setDensidade(Double densidade) {
        this.densidade = densidade;
    }

    public Double getDiametro() {
        return diametro;
    }

    public void setDiametro(Double diametro) {
        this.diametro = diametro;
    }

    public Double getEspessura() {
        return espessura;
    }

    public void setEspessura(Double espessura) {
        this.espessura = espessura;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public Genero getGenero() {
        return genero;
    }

    public Short getGerarLoteFabricacaoBloqueado() {
        return gerarLoteFabricacaoBloqueado;
    }

    public void setGerarLoteFabricacaoBloqueado(Short gerarLoteFabricacaoBloqueado) {
        this.gerarLoteFabricacaoBloqueado = gerarLoteFabricacaoBloqueado;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Short getLiberarConferenciaManual() {
        return liberarConferenciaManual;
    }

    public String getMaterialUtilizado() {
        return materialUtilizado;
    }

    /**
     * Many-to-many links load lazily by default in JPA, so on a loaded product this list may be
     * read from the database on first access, and reading it after the persistence context closes
     * can fail.
     */
    public List<ModeloFiscal> getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(List<ModeloFiscal> modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public String getMotivoIsencaoAnvisa() {
        return motivoIsencaoAnvisa;
    }

    public void setMotivoIsencaoAnvisa(String motivoIsencaoAnvisa) {
        this.motivoIsencaoAnvisa = motivoIsencaoAnvisa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercGLP() {
        return percGLP;
    }

    public void setPercGLP(Double percGLP) {
        this.percGLP = percGLP;
    }

    public Double getPercGNI() {
        return percGNI;
    }

    public void setPercGNI(Double percGNI) {
        this.percGNI = percGNI;
    }

    public Double getPercGNN() {
        return percGNN;
    }

    public void setPercGNN(Double percGNN) {
        this.percGNN = percGNN;
    }

    public Long getPeriodoValLoteFab() {
        return periodoValLoteFab;
    }

    public void setPeriodoValLoteFab(Long periodoValLoteFab) {
        this.periodoValLoteFab = periodoValLoteFab;
    }

    public ProdutoTipoCompra getProdutoTipoCompra() {
        return produtoTipoCompra;
    }

    public void setProdutoTipoCompra(ProdutoTipoCompra produtoTipoCompra) {
        this.produtoTipoCompra = produtoTipoCompra;
    }

    public Double getQtdMaxVenda() {
        return qtdMaxVenda;
    }

    public void setQtdMaxVenda(Double qtdMaxVenda) {
        this.qtdMaxVenda = qtdMaxVenda;
    }

    public Double getQtdMinVenda() {
        return qtdMinVenda;
    }

    public void setQtdMinVenda(Double qtdMinVenda) {
        this.qtdMinVenda = qtdMinVenda;
    }

    public String getRegistroMinisterioSaude() {
        return registroMinisterioSaude;
    }

    public void setRegistroMinisterioSaude(String registroMinisterioSaude) {
        this.registroMinisterioSaude = registroMinisterioSaude;
    }

    public RegraExcecaoNCM getRegraExcecaoNCM() {
        return regraExcecaoNCM;
    }

    public TipoMedicamento getTipoMedicamento() {
        return tipoMedicamento;
    }

    /**
     * Like the other one-to-many lists it loads lazily by default, so its elements are fetched on
     * first access while the persistence context is still open.
     */
    public List<TributacaoItemProduto> getTributacaoItemProd() {
        return tributacaoItemProd;
    }

    public void setTributacaoItemProd(List<TributacaoItemProduto> tributacaoItemProd) {
        this.tributacaoItemProd = tributacaoItemProd;
    }

    public Double getValorMaximoConsumo() {
        return valorMaximoConsumo;
    }

    public Double getValorTabICMS() {
        return valorTabICMS;
    }

    public Double getValorTabICMSST() {
        return valorTabICMSST;
    }

    public Double getAliquotaImportacao() {
        return aliquotaImportacao;
    }

    public void setAliquotaImportacao(Double aliquotaImportacao) {
        this.aliquotaImportacao = aliquotaImportacao;
    }

    @Override
    public String toString() {
        // Builds the text from the "{0}" pattern with the name as its only argument, so products
        // with the same name print alike and the key never appears.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
    }

    /**
     * Two products are equal only when they are the same object or both carry the same non-null
     * identificador; fields such as nome play no part.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A product without a key equals only itself, and the instanceof check also lets subclass
        // instances of Produto be compared.
        if (!(other instanceof Produto) || getIdentificador() == null) {
            return false;
        }
        // The other object's key is read through its getter, so a subclass that overrides
        // getIdentificador is compared by that result; keys 7 and 7 give true, and 7 against null
        // gives false.
        return new EqualsBuilder().append(getIdentificador(), ((Produto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the key: null gives 629 and a key of 12 gives 629 + 12 = 641. The
        // value therefore changes once the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
