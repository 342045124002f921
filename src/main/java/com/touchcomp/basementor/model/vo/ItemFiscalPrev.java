/*
 * Maps a row of item_fiscal_prev to a JPA entity that stores, for one item, a set of Double rates,
 * bases and amounts. It also holds many-to-one links to an ItemNotaFiscalPropria or
 * ItemNotaTerceiros and to lookup entities such as CategoriaSt, UnidadeFederativa and the
 * incidence and modality types. The class only holds and returns these values; it computes none of
 * them from the others and checks no ranges or signs. The database generates the key on insert,
 * and equals and hashCode compare that key alone.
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
@Table(name = "item_fiscal_prev")
public class ItemFiscalPrev implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_fiscal_prev")
    private Long identificador;

    private Double aliquotaCofinsQtde;

    /**
     * This rate and valorICMSSimples further down are separate columns; setting one never fills or
     * recalculates the other.
     */
    private Double aliquotaICMSSimples;

    private Double aliquotaIcmsST;

    private Double aliquotaPisQtde;

    /**
     * Values are kept exactly as passed, with no rounding or scaling, so Double binary error stays
     * visible: a base built as 0.1 + 0.2 is stored as 0.30000000000000004.
     */
    private Double baseCalcIcmsFreteST;

    /**
     * Many-to-one links default to eager fetching and to optional, so id_categoria_st may be null.
     * With no cascade set, the CategoriaSt must already be persisted or managed when this row is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    /**
     * This discount and the index in the next field are stored independently of aliquotaIcmsST and
     * vrBcCalculoIcmsSt; none of the four is derived from another inside this class.
     */
    private Double descontoPadraoIcmsST;

    private Double indiceAlteracaoIcmsST;

    /**
     * This link and itemNotaTerceiros below use separate nullable join columns, and nothing in the
     * class requires one of them or stops both from being set.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * Stored only as the key in id_motivo_desoneracao_icms; like every link in this class it
     * carries no cascade, so saving this row never saves the MotivoDesoneracaoIcms.
     */
    @ManyToOne
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    private Double percReducaoBCIcms;

    /**
     * Held as a UnidadeFederativa entity reference rather than a code, so setting it needs a
     * loaded or managed instance of that entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_icms_st")
    private UnidadeFederativa ufIcmsSt;

    private Double valorICMSSimples;

    /**
     * The bases and amounts from here on are null until set and are stored unchanged. A zero value
     * and an unset null are distinct states that callers must treat apart.
     */
    private Double vrBCCofins;

    private Double vrBCDevICMSST;

    private Double vrBCICMSSTRet;

    private Double vrBCPis;

    private Double vrBcCalculoIcms;

    private Double vrBcCalculoIcmsSt;

    private Double vrCofins;

    private Double vrCofinsSt;

    private Double vrDevICMSST;

    private Double vrDifAliquota;

    private Double vrICMSDispensado;

    private Double vrICMSSTRet;

    private Double vrIcms;

    private Double vrIcmsDesonerado;

    private Double vrIcmsIsento;

    private Double vrIcmsOutros;

    private Double vrIcmsSemAprov;

    private Double vrIcmsSt;

    private Double vrIcmsTributado;

    private Double vrIpiComercio;

    private Double vrIpiIndustria;

    private Double vrIpiIsento;

    private Double vrIpiObservacao;

    private Double vrIpiOutros;

    private Double vrIpiTributado;

    private Double vrNaoTribICMS;

    private Double vrPis;

    private Double vrPisSt;

    /**
     * These four rates are declared after the amounts, but field order has no effect on the
     * mapping; they are nullable Double columns like the rest.
     */
    private Double aliquotaCofins;

    private Double aliquotaIcms;

    private Double aliquotaIpi;

    private Double aliquotaPis;

    /**
     * The three incidence links and the two modality links below each have their own join column,
     * so any of them can be set or cleared without touching the others.
     */
    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the key changes what equals and hashCode return at once. An instance held in a
     * HashSet or as a HashMap key should be taken out before the change and put back after.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public Double getAliquotaCofinsQtde() {
        return aliquotaCofinsQtde;
    }

    public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
        this.aliquotaCofinsQtde = aliquotaCofinsQtde;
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

    public Double getAliquotaIcmsST() {
        return aliquotaIcmsST;
    }

    public void setAliquotaIcmsST(Double aliquotaIcmsST) {
        this.aliquotaIcmsST = aliquotaIcmsST;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public Double getAliquotaPisQtde() {
        return aliquotaPisQtde;
    }

    public void setAliquotaPisQtde(Double aliquotaPisQtde) {
        this.aliquotaPisQtde = aliquotaPisQtde;
    }

    public Double getBaseCalcIcmsFreteST() {
        return baseCalcIcmsFreteST;
    }

    public void setBaseCalcIcmsFreteST(Double baseCalcIcmsFreteST) {
        this.baseCalcIcmsFreteST = baseCalcIcmsFreteST;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public Double getDescontoPadraoIcmsST() {
        return descontoPadraoIcmsST;
    }

    public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
        this.descontoPadraoIcmsST = descontoPadraoIcmsST;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public Double getIndiceAlteracaoIcmsST() {
        return indiceAlteracaoIcmsST;
    }

    public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
        this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
    }

    /**
     * Only this side's join column is written on flush; no reference back from the
     * ItemNotaFiscalPropria is set here.
     */
    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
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

    public Double getPercReducaoBCIcms() {
        return percReducaoBCIcms;
    }

    public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
        this.percReducaoBCIcms = percReducaoBCIcms;
    }

    public UnidadeFederativa getUfIcmsSt() {
        return ufIcmsSt;
    }

    public void setUfIcmsSt(UnidadeFederativa ufIcmsSt) {
        this.ufIcmsSt = ufIcmsSt;
    }

    public Double getValorICMSSimples() {
        return valorICMSSimples;
    }

    public void setValorICMSSimples(Double valorICMSSimples) {
        this.valorICMSSimples = valorICMSSimples;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public void setVrBCDevICMSST(Double vrBCDevICMSST) {
        this.vrBCDevICMSST = vrBCDevICMSST;
    }

    public void setVrBCICMSSTRet(Double vrBCICMSSTRet) {
        this.vrBCICMSSTRet = vrBCICMSSTRet;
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

    public void setVrDevICMSST(Double vrDevICMSST) {
        this.vrDevICMSST = vrDevICMSST;
    }

    public Double getVrDifAliquota() {
        return vrDifAliquota;
    }

    public void setVrDifAliquota(Double vrDifAliquota) {
        this.vrDifAliquota = vrDifAliquota;
    }

    public Double getVrICMSDispensado() {
        return vrICMSDispensado;
    }

    public void setVrICMSDispensado(Double vrICMSDispensado) {
        this.vrICMSDispensado = vrICMSDispensado;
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

    public Double getVrNaoTribICMS() {
        return vrNaoTribICMS;
    }

    public void setVrNaoTribICMS(Double vrNaoTribICMS) {
        this.vrNaoTribICMS = vrNaoTribICMS;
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

    @Override
    public boolean equals(Object other) {
        // The same-reference test is the only way two instances with null keys can be equal.
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, such as the proxies Hibernate creates for lazy
        // references, so a proxy and a loaded instance with the same key compare equal.
        if (!(other instanceof ItemFiscalPrev) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long keys with equals, so keys 7 and 7 match while 7
        // against a null key does not.
        return new EqualsBuilder().append(getIdentificador(), ((ItemFiscalPrev) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // From a seed of 17 and a multiplier of 37, a null key gives 629 and key 1 gives 630, so
        // the hash of a saved instance differs from its value before insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
