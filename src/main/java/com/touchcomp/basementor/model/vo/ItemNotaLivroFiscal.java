/*
 * Maps the fiscal book values of one invoice item to the item_nota_livro_fiscal table: tax rates,
 * calculation bases, computed tax amounts, reduction percentages and related codes for ICMS, ICMS
 * ST, FCP, IPI, PIS, COFINS, ISS, CIDE, INSS, IRRF and others. The row can point back to either an
 * ItemNotaFiscalPropria or an ItemNotaTerceiros through two independent columns. It also links to
 * its CFOP, ST category and modality, a desoneration reason, and two UnidadeFederativa rows. The
 * class only stores values; every amount is set from outside and nothing here computes or
 * cross-checks one value from another. Equality and hashing rest only on the database-generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_nota_livro_fiscal")
public class ItemNotaLivroFiscal implements Serializable {

    /**
     * Null until the database assigns it on insert. equals and hashCode read only this field.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_nota_livro_fiscal")
    private Long identificador;

    /**
     * The FCP group stores rate, base and value separately for the plain, ST and ST-retained
     * cases. None of these is derived from the others in this class.
     */
    private Double aliquotaFCP;

    private Double aliquotaFCPSt;

    private Double aliquotaFCPStRetido;

    private Double aliquotaFundoPobreza;

    private Double aliquotaImpostoImportacao;

    private Double aliquotaInterestadual;

    private Double aliquotaInternaUFDest;

    private Double indiceICMSCalcImportacao;

    /**
     * Kept on this row independently of the motivoDesoneracaoIcms on ItemNotaFiscalPropria.
     * Updating one does not update the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    /**
     * The returned IPI, by percentage and by value: none until a return informs it.
     */
    private Double percIpiDevolucao = 0.0;

    /**
     * Like most Double fields here, this one has no starting value, so its getter returns null on
     * a new row. Unboxing it into arithmetic without a null check throws NullPointerException.
     */
    private Double percPartilhaIcms;

    private Double percentualDiferimento;

    private Double valorBCFCP;

    private Double valorBCFCPSt;

    private Double valorBCFCPStRetido;

    private Double valorBcIcmsUfDest;

    private Double valorFCP;

    private Double valorFCPStRetido;

    private Double valorFundoPobreza;

    private Double valorIcmsDiferimento;

    private Double valorIcmsPartilhaDest;

    private Double valorIcmsPartilhaRem;

    private Double valorIpiDevolucao = 0.0;

    private Double valorPartida;

    private Double vrBCCofinsSt;

    private Double vrBCICMSSTDest;

    private Double vrBCPisSt;

    private Double vrICMSSTDest;

    private Double valorFCPSt;

    /**
     * The rate fields (aliq..., aliquota...) are stored as given, with no range enforced. Their
     * unit, whether percent or fraction, is decided wherever they are set and read, not here.
     */
    private Double aliqImpostosEstimada;

    private Double aliquotaCIDE;

    private Double aliquotaCofins;

    private Double aliquotaCofinsQtde;

    private Double aliquotaCofinsSt;

    private Double aliquotaContSoc;

    private Double aliquotaFunrural;

    private Double aliquotaICMSSimples;

    private Double aliquotaIcms;

    private Double aliquotaIcmsST;

    private Double aliquotaInss;

    private Double aliquotaIpi;

    private Double aliquotaIrrf;

    private Double aliquotaIss;

    private Double aliquotaLei10833;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    private Double aliquotaPisQtde;

    private Double aliquotaPisSt;

    private Double aliquotaSestSenat;

    private Double baseCalcIcmsFreteST;

    /**
     * Nullable Short code with no default. The entity applies no rule to its value.
     */
    private Short calcularIcmsST;

    /**
     * categoriaSt, cfop and modalidadeIcmsSt are plain links with no cascade. Each referenced row
     * must already be persisted before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    private Double descontoPadraoIcmsST;

    private Double freteIcmsST;

    private Double indPeriodoApuracao;

    private Double indiceAlteracaoIcmsST;

    /**
     * Back-link to an own-invoice item. When that item is saved, its cascade reaches this row, but
     * this column is written only if this field was set too.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    /**
     * Back-link to a third-party invoice item, in a column separate from the one above. This
     * entity does not require exactly one of the two links to be filled.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    /**
     * Reduction percentages for INSS, social contribution, Funrural, IRRF, the Lei10833 group,
     * others and SEST/SENAT, plus the ICMS base reduction. They are stored per row and not applied
     * to any base within this class.
     */
    private Double percRedBcInss;

    private Double percRedContSoc;

    private Double percRedFunrural;

    private Double percRedIrrf;

    private Double percRedLei10833;

    private Double percRedOutros;

    private Double percRedSestSenat;

    private Double percReducaoBCIcms;

    private Double qtdCombTempAmb;

    private Double quantidadeBCCIDE;

    /**
     * Two UnidadeFederativa links to the same entity type through separate columns. Both may point
     * to the same state row.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_consumo_comb")
    private UnidadeFederativa ufConsumoComb;

    @ManyToOne
    @JoinColumn(name = "id_uf_icms_st")
    private UnidadeFederativa ufIcmsSt;

    private Double valorCIDE;

    private Double valorICMSSimples;

    private Double valorSestSenat;

    /**
     * Declared Short despite the valor prefix, so it holds a code, not an amount. It is unboxed
     * like the other Short fields and is null on a new row.
     */
    private Short valorStCustoCompTotNota;

    /**
     * Stored as set. It is not summed from the tax or base fields in this class.
     */
    private Double valorTotal;

    private Double vlrImpostosEstimado;

    private Double vrBCCofins;

    private Double vrBCCustoICMSST;

    private Double vrBCDevICMSST;

    private Double vrBCICMSSTRet;

    private Double vrBCImpostoImp;

    private Double vrBCPis;

    private Double vrBcCalculoIcms;

    private Double vrBcCalculoIcmsSt;

    private Double vrCofins;

    private Double vrCofinsSt;

    private Double vrContSoc;

    private Double vrCustoICMSST;

    private Double vrDespAduaneira;

    private Double vrDevICMSST;

    private Double vrDifAliquota;

    private Double vrFunrural;

    private Double vrICMSDispensado;

    private Double vrICMSSTRet;

    private Double vrIcms;

    private Double vrIcmsDesonerado;

    private Double vrIcmsIsento;

    private Double vrIcmsOutros;

    /**
     * vrIcmsSemAprov, vrIpiComercio and vrIpiObservacao start at 0.0, so a new row reads zero for
     * them. The neighbouring vr... amounts read null until set.
     */
    private Double vrIcmsSemAprov = 0.0;

    private Double vrIcmsSt;

    private Double vrIcmsTributado;

    private Double vrImpostoImportacao;

    private Double vrInss;

    private Double vrInssNaoRetido;

    private Double vrIof;

    private Double vrIpiComercio = 0.0;

    private Double vrIpiIndustria;

    private Double vrIpiIsento;

    private Double vrIpiObservacao = 0.0;

    private Double vrIpiOutros;

    private Double vrIpiTributado;

    private Double vrIrrf;

    private Double vrIss;

    /**
     * The explicit column name fixes this mapping to vr_lei_10833 regardless of the naming
     * strategy used for the other fields.
     */
    @Column(name = "vr_lei_10833")
    private Double vrLei10833;

    private Double vrNaoTribICMS;

    private Double vrOutros;

    private Double vrPis;

    private Double vrPisSt;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqImpostosEstimada() {
        return aliqImpostosEstimada;
    }

    public void setAliqImpostosEstimada(Double aliqImpostosEstimada) {
        this.aliqImpostosEstimada = aliqImpostosEstimada;
    }

    public Double getAliquotaCIDE() {
        return aliquotaCIDE;
    }

    public void setAliquotaCIDE(Double aliquotaCIDE) {
        this.aliquotaCIDE = aliquotaCIDE;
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

    /**
     * aliquotaCofinsSt and aliquotaPisSt have their getters further down, next to the FCP
     * accessors, rather than beside these setters.
     */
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

    public Double getAliquotaICMSSimples() {
        return aliquotaICMSSimples;
    }

    public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
        this.aliquotaICMSSimples = aliquotaICMSSimples;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIcmsST() {
        return aliquotaIcmsST;
    }

    public void setAliquotaIcmsST(Double aliquotaIcmsST) {
        this.aliquotaIcmsST = aliquotaIcmsST;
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

    public void setAliquotaPisSt(Double aliquotaPisSt) {
        this.aliquotaPisSt = aliquotaPisSt;
    }

    public Double getAliquotaSestSenat() {
        return aliquotaSestSenat;
    }

    public void setAliquotaSestSenat(Double aliquotaSestSenat) {
        this.aliquotaSestSenat = aliquotaSestSenat;
    }

    public Double getBaseCalcIcmsFreteST() {
        return baseCalcIcmsFreteST;
    }

    public void setBaseCalcIcmsFreteST(Double baseCalcIcmsFreteST) {
        this.baseCalcIcmsFreteST = baseCalcIcmsFreteST;
    }

    public Short getCalcularIcmsST() {
        return calcularIcmsST;
    }

    public void setCalcularIcmsST(Short calcularIcmsST) {
        this.calcularIcmsST = calcularIcmsST;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Double getDescontoPadraoIcmsST() {
        return descontoPadraoIcmsST;
    }

    public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
        this.descontoPadraoIcmsST = descontoPadraoIcmsST;
    }

    public Double getFreteIcmsST() {
        return freteIcmsST;
    }

    public void setFreteIcmsST(Double freteIcmsST) {
        this.freteIcmsST = freteIcmsST;
    }

    public Double getIndPeriodoApuracao() {
        return indPeriodoApuracao;
    }

    public void setIndPeriodoApuracao(Double indPeriodoApuracao) {
        this.indPeriodoApuracao = indPeriodoApuracao;
    }

    public Double getIndiceAlteracaoIcmsST() {
        return indiceAlteracaoIcmsST;
    }

    public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
        this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public Double getPercRedBcInss() {
        return percRedBcInss;
    }

    public void setPercRedBcInss(Double percRedBcInss) {
        this.percRedBcInss = percRedBcInss;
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

    public Double getPercReducaoBCIcms() {
        return percReducaoBCIcms;
    }

    public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
        this.percReducaoBCIcms = percReducaoBCIcms;
    }

    public Double getQtdCombTempAmb() {
        return qtdCombTempAmb;
    }

    public void setQtdCombTempAmb(Double qtdCombTempAmb) {
        this.qtdCombTempAmb = qtdCombTempAmb;
    }

    public Double getQuantidadeBCCIDE() {
        return quantidadeBCCIDE;
    }

    public void setQuantidadeBCCIDE(Double quantidadeBCCIDE) {
        this.quantidadeBCCIDE = quantidadeBCCIDE;
    }

    public UnidadeFederativa getUfConsumoComb() {
        return ufConsumoComb;
    }

    public void setUfConsumoComb(UnidadeFederativa ufConsumoComb) {
        this.ufConsumoComb = ufConsumoComb;
    }

    public UnidadeFederativa getUfIcmsSt() {
        return ufIcmsSt;
    }

    public void setUfIcmsSt(UnidadeFederativa ufIcmsSt) {
        this.ufIcmsSt = ufIcmsSt;
    }

    public Double getValorCIDE() {
        return valorCIDE;
    }

    public void setValorCIDE(Double valorCIDE) {
        this.valorCIDE = valorCIDE;
    }

    public Double getValorICMSSimples() {
        return valorICMSSimples;
    }

    public void setValorICMSSimples(Double valorICMSSimples) {
        this.valorICMSSimples = valorICMSSimples;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public Short getValorStCustoCompTotNota() {
        return valorStCustoCompTotNota;
    }

    public void setValorStCustoCompTotNota(Short valorStCustoCompTotNota) {
        this.valorStCustoCompTotNota = valorStCustoCompTotNota;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getVlrImpostosEstimado() {
        return vlrImpostosEstimado;
    }

    public void setVlrImpostosEstimado(Double vlrImpostosEstimado) {
        this.vlrImpostosEstimado = vlrImpostosEstimado;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public Double getVrBCCustoICMSST() {
        return vrBCCustoICMSST;
    }

    public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
        this.vrBCCustoICMSST = vrBCCustoICMSST;
    }

    public Double getVrBCDevICMSST() {
        return vrBCDevICMSST;
    }

    public void setVrBCDevICMSST(Double vrBCDevICMSST) {
        this.vrBCDevICMSST = vrBCDevICMSST;
    }

    public Double getVrBCICMSSTRet() {
        return vrBCICMSSTRet;
    }

    public void setVrBCICMSSTRet(Double vrBCICMSSTRet) {
        this.vrBCICMSSTRet = vrBCICMSSTRet;
    }

    public Double getVrBCImpostoImp() {
        return vrBCImpostoImp;
    }

    public void setVrBCImpostoImp(Double vrBCImpostoImp) {
        this.vrBCImpostoImp = vrBCImpostoImp;
    }

    public Double getVrBCPis() {
        return vrBCPis;
    }

    public void setVrBCPis(Double vrBCPis) {
        this.vrBCPis = vrBCPis;
    }

    public Double getVrBcCalculoIcms() {
        return vrBcCalculoIcms;
    }

    public void setVrBcCalculoIcms(Double vrBcCalculoIcms) {
        this.vrBcCalculoIcms = vrBcCalculoIcms;
    }

    public Double getVrBcCalculoIcmsSt() {
        return vrBcCalculoIcmsSt;
    }

    public void setVrBcCalculoIcmsSt(Double vrBcCalculoIcmsSt) {
        this.vrBcCalculoIcmsSt = vrBcCalculoIcmsSt;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrCofinsSt() {
        return vrCofinsSt;
    }

    public void setVrCofinsSt(Double vrCofinsSt) {
        this.vrCofinsSt = vrCofinsSt;
    }

    public Double getVrContSoc() {
        return vrContSoc;
    }

    public void setVrContSoc(Double vrContSoc) {
        this.vrContSoc = vrContSoc;
    }

    public Double getVrCustoICMSST() {
        return vrCustoICMSST;
    }

    public void setVrCustoICMSST(Double vrCustoICMSST) {
        this.vrCustoICMSST = vrCustoICMSST;
    }

    public Double getVrDespAduaneira() {
        return vrDespAduaneira;
    }

    public void setVrDespAduaneira(Double vrDespAduaneira) {
        this.vrDespAduaneira = vrDespAduaneira;
    }

    public Double getVrDevICMSST() {
        return vrDevICMSST;
    }

    public void setVrDevICMSST(Double vrDevICMSST) {
        this.vrDevICMSST = vrDevICMSST;
    }

    public Double getVrDifAliquota() {
        return vrDifAliquota;
    }

    public void setVrDifAliquota(Double vrDifAliquota) {
        this.vrDifAliquota = vrDifAliquota;
    }

    public Double getVrFunrural() {
        return vrFunrural;
    }

    public void setVrFunrural(Double vrFunrural) {
        this.vrFunrural = vrFunrural;
    }

    public Double getVrICMSDispensado() {
        return vrICMSDispensado;
    }

    public void setVrICMSDispensado(Double vrICMSDispensado) {
        this.vrICMSDispensado = vrICMSDispensado;
    }

    public Double getVrICMSSTRet() {
        return vrICMSSTRet;
    }

    public void setVrICMSSTRet(Double vrICMSSTRet) {
        this.vrICMSSTRet = vrICMSSTRet;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsDesonerado() {
        return vrIcmsDesonerado;
    }

    public void setVrIcmsDesonerado(Double vrIcmsDesonerado) {
        this.vrIcmsDesonerado = vrIcmsDesonerado;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    /**
     * Returns 0.0 on a new row because of the field initializer. A caller passing null to the
     * setter brings back the null case that getVrIcms already has.
     */
    public Double getVrIcmsSemAprov() {
        return vrIcmsSemAprov;
    }

    public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
        this.vrIcmsSemAprov = vrIcmsSemAprov;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public Double getVrImpostoImportacao() {
        return vrImpostoImportacao;
    }

    public void setVrImpostoImportacao(Double vrImpostoImportacao) {
        this.vrImpostoImportacao = vrImpostoImportacao;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrInssNaoRetido() {
        return vrInssNaoRetido;
    }

    public void setVrInssNaoRetido(Double vrInssNaoRetido) {
        this.vrInssNaoRetido = vrInssNaoRetido;
    }

    public Double getVrIof() {
        return vrIof;
    }

    public void setVrIof(Double vrIof) {
        this.vrIof = vrIof;
    }

    /**
     * Like vrIpiObservacao, this field starts at 0.0, so the getter gives zero until a value is
     * set.
     */
    public Double getVrIpiComercio() {
        return vrIpiComercio;
    }

    public void setVrIpiComercio(Double vrIpiComercio) {
        this.vrIpiComercio = vrIpiComercio;
    }

    public Double getVrIpiIndustria() {
        return vrIpiIndustria;
    }

    public void setVrIpiIndustria(Double vrIpiIndustria) {
        this.vrIpiIndustria = vrIpiIndustria;
    }

    public Double getVrIpiIsento() {
        return vrIpiIsento;
    }

    public void setVrIpiIsento(Double vrIpiIsento) {
        this.vrIpiIsento = vrIpiIsento;
    }

    public Double getVrIpiObservacao() {
        return vrIpiObservacao;
    }

    public void setVrIpiObservacao(Double vrIpiObservacao) {
        this.vrIpiObservacao = vrIpiObservacao;
    }

    public Double getVrIpiOutros() {
        return vrIpiOutros;
    }

    public void setVrIpiOutros(Double vrIpiOutros) {
        this.vrIpiOutros = vrIpiOutros;
    }

    public Double getVrIpiTributado() {
        return vrIpiTributado;
    }

    public void setVrIpiTributado(Double vrIpiTributado) {
        this.vrIpiTributado = vrIpiTributado;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrIss() {
        return vrIss;
    }

    public void setVrIss(Double vrIss) {
        this.vrIss = vrIss;
    }

    public Double getVrLei10833() {
        return vrLei10833;
    }

    public void setVrLei10833(Double vrLei10833) {
        this.vrLei10833 = vrLei10833;
    }

    public Double getVrNaoTribICMS() {
        return vrNaoTribICMS;
    }

    public void setVrNaoTribICMS(Double vrNaoTribICMS) {
        this.vrNaoTribICMS = vrNaoTribICMS;
    }

    public Double getVrOutros() {
        return vrOutros;
    }

    public void setVrOutros(Double vrOutros) {
        this.vrOutros = vrOutros;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrPisSt() {
        return vrPisSt;
    }

    public void setVrPisSt(Double vrPisSt) {
        this.vrPisSt = vrPisSt;
    }

    public Double getValorFCPSt() {
        return valorFCPSt;
    }

    public void setValorFCPSt(Double valorFCPSt) {
        this.valorFCPSt = valorFCPSt;
    }

    public Double getAliquotaCofinsSt() {
        return aliquotaCofinsSt;
    }

    public Double getAliquotaFCP() {
        return aliquotaFCP;
    }

    public void setAliquotaFCP(Double aliquotaFCP) {
        this.aliquotaFCP = aliquotaFCP;
    }

    public Double getAliquotaFCPSt() {
        return aliquotaFCPSt;
    }

    public void setAliquotaFCPSt(Double aliquotaFCPSt) {
        this.aliquotaFCPSt = aliquotaFCPSt;
    }

    public Double getAliquotaFCPStRetido() {
        return aliquotaFCPStRetido;
    }

    public void setAliquotaFCPStRetido(Double aliquotaFCPStRetido) {
        this.aliquotaFCPStRetido = aliquotaFCPStRetido;
    }

    public Double getAliquotaFundoPobreza() {
        return aliquotaFundoPobreza;
    }

    public void setAliquotaFundoPobreza(Double aliquotaFundoPobreza) {
        this.aliquotaFundoPobreza = aliquotaFundoPobreza;
    }

    public Double getAliquotaImpostoImportacao() {
        return aliquotaImpostoImportacao;
    }

    public void setAliquotaImpostoImportacao(Double aliquotaImpostoImportacao) {
        this.aliquotaImpostoImportacao = aliquotaImpostoImportacao;
    }

    public Double getAliquotaInterestadual() {
        return aliquotaInterestadual;
    }

    public void setAliquotaInterestadual(Double aliquotaInterestadual) {
        this.aliquotaInterestadual = aliquotaInterestadual;
    }

    public Double getAliquotaInternaUFDest() {
        return aliquotaInternaUFDest;
    }

    public void setAliquotaInternaUFDest(Double aliquotaInternaUFDest) {
        this.aliquotaInternaUFDest = aliquotaInternaUFDest;
    }

    public Double getAliquotaPisSt() {
        return aliquotaPisSt;
    }

    public Double getIndiceICMSCalcImportacao() {
        return indiceICMSCalcImportacao;
    }

    public void setIndiceICMSCalcImportacao(Double indiceICMSCalcImportacao) {
        this.indiceICMSCalcImportacao = indiceICMSCalcImportacao;
    }

    public MotivoDesoneracaoIcms getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcms motivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
    }

    /**
     * Starts at 0.0 like valorIpiDevolucao, so both read zero on a new row.
     */
    public Double getPercIpiDevolucao() {
        return percIpiDevolucao;
    }

    public void setPercIpiDevolucao(Double percIpiDevolucao) {
        this.percIpiDevolucao = percIpiDevolucao;
    }

    public Double getPercPartilhaIcms() {
        return percPartilhaIcms;
    }

    public void setPercPartilhaIcms(Double percPartilhaIcms) {
        this.percPartilhaIcms = percPartilhaIcms;
    }

    public Double getPercentualDiferimento() {
        return percentualDiferimento;
    }

    public void setPercentualDiferimento(Double percentualDiferimento) {
        this.percentualDiferimento = percentualDiferimento;
    }

    public Double getValorBCFCP() {
        return valorBCFCP;
    }

    public void setValorBCFCP(Double valorBCFCP) {
        this.valorBCFCP = valorBCFCP;
    }

    public Double getValorBCFCPSt() {
        return valorBCFCPSt;
    }

    public void setValorBCFCPSt(Double valorBCFCPSt) {
        this.valorBCFCPSt = valorBCFCPSt;
    }

    public Double getValorBCFCPStRetido() {
        return valorBCFCPStRetido;
    }

    public void setValorBCFCPStRetido(Double valorBCFCPStRetido) {
        this.valorBCFCPStRetido = valorBCFCPStRetido;
    }

    public Double getValorBcIcmsUfDest() {
        return valorBcIcmsUfDest;
    }

    public void setValorBcIcmsUfDest(Double valorBcIcmsUfDest) {
        this.valorBcIcmsUfDest = valorBcIcmsUfDest;
    }

    public Double getValorFCP() {
        return valorFCP;
    }

    public void setValorFCP(Double valorFCP) {
        this.valorFCP = valorFCP;
    }

    public Double getValorFCPStRetido() {
        return valorFCPStRetido;
    }

    public void setValorFCPStRetido(Double valorFCPStRetido) {
        this.valorFCPStRetido = valorFCPStRetido;
    }

    public Double getValorFundoPobreza() {
        return valorFundoPobreza;
    }

    public void setValorFundoPobreza(Double valorFundoPobreza) {
        this.valorFundoPobreza = valorFundoPobreza;
    }

    public Double getValorIcmsDiferimento() {
        return valorIcmsDiferimento;
    }

    public void setValorIcmsDiferimento(Double valorIcmsDiferimento) {
        this.valorIcmsDiferimento = valorIcmsDiferimento;
    }

    public Double getValorIcmsPartilhaDest() {
        return valorIcmsPartilhaDest;
    }

    public void setValorIcmsPartilhaDest(Double valorIcmsPartilhaDest) {
        this.valorIcmsPartilhaDest = valorIcmsPartilhaDest;
    }

    public Double getValorIcmsPartilhaRem() {
        return valorIcmsPartilhaRem;
    }

    public void setValorIcmsPartilhaRem(Double valorIcmsPartilhaRem) {
        this.valorIcmsPartilhaRem = valorIcmsPartilhaRem;
    }

    public Double getValorIpiDevolucao() {
        return valorIpiDevolucao;
    }

    public void setValorIpiDevolucao(Double valorIpiDevolucao) {
        this.valorIpiDevolucao = valorIpiDevolucao;
    }

    public Double getValorPartida() {
        return valorPartida;
    }

    public void setValorPartida(Double valorPartida) {
        this.valorPartida = valorPartida;
    }

    public Double getVrBCCofinsSt() {
        return vrBCCofinsSt;
    }

    public void setVrBCCofinsSt(Double vrBCCofinsSt) {
        this.vrBCCofinsSt = vrBCCofinsSt;
    }

    public Double getVrBCICMSSTDest() {
        return vrBCICMSSTDest;
    }

    public void setVrBCICMSSTDest(Double vrBCICMSSTDest) {
        this.vrBCICMSSTDest = vrBCICMSSTDest;
    }

    public Double getVrBCPisSt() {
        return vrBCPisSt;
    }

    public void setVrBCPisSt(Double vrBCPisSt) {
        this.vrBCPisSt = vrBCPisSt;
    }

    public Double getVrICMSSTDest() {
        return vrICMSSTDest;
    }

    public void setVrICMSSTDest(Double vrICMSSTDest) {
        this.vrICMSSTDest = vrICMSSTDest;
    }

    /**
     * Identity by database key alone. An unsaved row equals only itself, and a null id on either
     * side ends with false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemNotaLivroFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemNotaLivroFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Same HashCodeBuilder arithmetic as the item entities. It yields 629 for a null id and 629
     * plus the Long hash afterwards, so the hash changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns whichever own-invoice item was set on this row; it may be null when the row belongs
     * to a third-party item.
     */
    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    /**
     * Returns the third-party item link; it may be null when the row belongs to an own-invoice
     * item.
     */
    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }
}
