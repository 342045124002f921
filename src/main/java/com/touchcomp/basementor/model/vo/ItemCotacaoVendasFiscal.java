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
@Table(name = "item_cotacao_vendas_fiscal")
public class ItemCotacaoVendasFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cotacao_vendas_fiscal")
    private Long identificador;

    private Double aliquotaCIDE;

    private Double aliquotaCofins;

    private Double aliquotaContSoc;

    private Double aliquotaFCP;

    private Double aliquotaFCPSt;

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

    private Double aliquotaSestSenat;

    private Double baseCalcIcmsFreteST;

    private Short calcularIcmsST;

    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    private Double descontoPadraoIcmsST;

    private Double freteIcmsST;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    private Short indPeriodoApuracao;

    private Double indiceAlteracaoIcmsST;

    @ManyToOne
    @JoinColumn(name = "id_item_cotacao_vendas")
    private ItemCotacaoVendas itemCotacaoVendas;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    private Double percRedBcInss;

    private Double percRedContSoc;

    private Double percRedFunrural;

    private Double percRedIrrf;

    private Double percRedLei10833;

    private Double percRedOutros;

    private Double percRedSestSenat;

    private Double percReducaoBCIcms;

    private Double percentualDiferimento;

    private Double qtdCombTempAmb;

    private Double quantidadeBCCIDE;

    @ManyToOne
    @JoinColumn(name = "id_uf_consumo_comb")
    private UnidadeFederativa ufConsumoComb;

    @ManyToOne
    @JoinColumn(name = "id_uf_icms_st")
    private UnidadeFederativa ufIcmsSt;

    private Double valorBCFCP;

    private Double valorBCFCPSt;

    private Double valorCIDE;

    private Double valorFCP;

    private Double valorFCPSt;

    private Double valorICMSSimples;

    private Double valorIcmsDiferimento;

    private Double valorSestSenat;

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

    private Double vrIcmsIsento;

    private Double vrIcmsOutros;

    private Double vrIcmsSemAprov;

    private Double vrIcmsSt;

    private Double vrIcmsTributado;

    private Double vrImpostoImportacao;

    private Double vrInss;

    private Double vrInssNaoRetido;

    private Double vrIof;

    private Double vrIpiComercio;

    private Double vrIpiIndustria;

    private Double vrIpiIsento;

    private Double vrIpiObservacao;

    private Double vrIpiOutros;

    private Double vrIpiTributado;

    private Double vrIrrf;

    private Double vrIss;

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

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public void setAliquotaFCP(Double aliquotaFCP) {
        this.aliquotaFCP = aliquotaFCP;
    }

    public void setAliquotaFCPSt(Double aliquotaFCPSt) {
        this.aliquotaFCPSt = aliquotaFCPSt;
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

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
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

    public Short getIndPeriodoApuracao() {
        return indPeriodoApuracao;
    }

    public void setIndPeriodoApuracao(Short indPeriodoApuracao) {
        this.indPeriodoApuracao = indPeriodoApuracao;
    }

    public Double getIndiceAlteracaoIcmsST() {
        return indiceAlteracaoIcmsST;
    }

    public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
        this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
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

    public void setPercentualDiferimento(Double percentualDiferimento) {
        this.percentualDiferimento = percentualDiferimento;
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

    public void setValorBCFCP(Double valorBCFCP) {
        this.valorBCFCP = valorBCFCP;
    }

    public void setValorBCFCPSt(Double valorBCFCPSt) {
        this.valorBCFCPSt = valorBCFCPSt;
    }

    public Double getValorCIDE() {
        return valorCIDE;
    }

    public void setValorCIDE(Double valorCIDE) {
        this.valorCIDE = valorCIDE;
    }

    public void setValorFCP(Double valorFCP) {
        this.valorFCP = valorFCP;
    }

    public void setValorFCPSt(Double valorFCPSt) {
        this.valorFCPSt = valorFCPSt;
    }

    public Double getValorICMSSimples() {
        return valorICMSSimples;
    }

    public void setValorICMSSimples(Double valorICMSSimples) {
        this.valorICMSSimples = valorICMSSimples;
    }

    public void setValorIcmsDiferimento(Double valorIcmsDiferimento) {
        this.valorIcmsDiferimento = valorIcmsDiferimento;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemCotacaoVendasFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCotacaoVendasFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
