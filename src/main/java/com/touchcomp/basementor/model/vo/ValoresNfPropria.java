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
@Table(name = "valores_nf_propria")
public class ValoresNfPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valores_nf_propria")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    private Double percDescInf;

    private Double percDespAcessInf;

    private Double percFreteInf;

    private Double percSeguroInf;

    private Short tipoDescInf;

    private Short tipoDespAcessInf;

    private Short tipoFreteInf;

    private Short tipoSeguroInf;

    private Double valorDescInf;

    private Double valorDespAcessInf;

    private Double valorFreteInf;

    private Double valorIcmsDiferimento;

    private Double valorInssNaoRetido;

    private Double valorIpiDevolucao;

    private Double valorRAT;

    private Double valorSeguroInf;

    private Double valorSenar;

    private Double valorTaxaSanidadeAnimal;

    private Double aliquotaEstImpostos;

    private Double bcIcmsSt;

    private Double valorCofins;

    private Double valorCofinsSt;

    private Double valorContSoc;

    private Double valorDesconto;

    private Double valorDespAcess;

    private Double valorEstImpostos;

    private Double valorFCP;

    private Double valorFCPSt;

    private Double valorFCPStRetido;

    private Double valorFrete;

    private Double valorFunrural;

    private Double valorIcms;

    private Double valorIcmsIsento;

    private Double valorIcmsOutros;

    private Double valorIcmsSa;

    private Double valorIcmsSt;

    private Double valorIcmsTributado;

    private Double valorImpImportacao;

    private Double valorInss;

    private Double valorIpiComercio;

    private Double valorIpiIndustria;

    private Double valorIpiIsento;

    private Double valorIpiOutros;

    private Double valorIpiTributado;

    private Double valorIrrf;

    private Double valorIss;

    private Double valorLei10833;

    private Double valorOutros;

    private Double valorPis;

    private Double valorPisSt;

    private Double valorProduto;

    private Double valorSeguro;

    private Double valorServico;

    private Double valorSestSenat;

    private Double valorTotal;

    private Double vrBcCofins;

    private Double vrBcPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliquotaEstImpostos(Double aliquotaEstImpostos) {
        this.aliquotaEstImpostos = aliquotaEstImpostos;
    }

    public void setBcIcmsSt(Double bcIcmsSt) {
        this.bcIcmsSt = bcIcmsSt;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public void setValorCofinsSt(Double valorCofinsSt) {
        this.valorCofinsSt = valorCofinsSt;
    }

    public void setValorContSoc(Double valorContSoc) {
        this.valorContSoc = valorContSoc;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public void setValorDespAcess(Double valorDespAcess) {
        this.valorDespAcess = valorDespAcess;
    }

    public void setValorEstImpostos(Double valorEstImpostos) {
        this.valorEstImpostos = valorEstImpostos;
    }

    public void setValorFCP(Double valorFCP) {
        this.valorFCP = valorFCP;
    }

    public void setValorFCPSt(Double valorFCPSt) {
        this.valorFCPSt = valorFCPSt;
    }

    public void setValorFCPStRetido(Double valorFCPStRetido) {
        this.valorFCPStRetido = valorFCPStRetido;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public void setValorIcmsSa(Double valorIcmsSa) {
        this.valorIcmsSa = valorIcmsSa;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public void setValorImpImportacao(Double valorImpImportacao) {
        this.valorImpImportacao = valorImpImportacao;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public void setValorIpiComercio(Double valorIpiComercio) {
        this.valorIpiComercio = valorIpiComercio;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public void setValorPisSt(Double valorPisSt) {
        this.valorPisSt = valorPisSt;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public void setVrBcCofins(Double vrBcCofins) {
        this.vrBcCofins = vrBcCofins;
    }

    public void setVrBcPis(Double vrBcPis) {
        this.vrBcPis = vrBcPis;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public Double getAliquotaEstImpostos() {
        return aliquotaEstImpostos;
    }

    public Double getBcIcmsSt() {
        return bcIcmsSt;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Double getPercDescInf() {
        return percDescInf;
    }

    public void setPercDescInf(Double percDescInf) {
        this.percDescInf = percDescInf;
    }

    public Double getPercDespAcessInf() {
        return percDespAcessInf;
    }

    public void setPercDespAcessInf(Double percDespAcessInf) {
        this.percDespAcessInf = percDespAcessInf;
    }

    public Double getPercFreteInf() {
        return percFreteInf;
    }

    public void setPercFreteInf(Double percFreteInf) {
        this.percFreteInf = percFreteInf;
    }

    public Double getPercSeguroInf() {
        return percSeguroInf;
    }

    public void setPercSeguroInf(Double percSeguroInf) {
        this.percSeguroInf = percSeguroInf;
    }

    public Short getTipoDescInf() {
        return tipoDescInf;
    }

    public void setTipoDescInf(Short tipoDescInf) {
        this.tipoDescInf = tipoDescInf;
    }

    public Short getTipoDespAcessInf() {
        return tipoDespAcessInf;
    }

    public void setTipoDespAcessInf(Short tipoDespAcessInf) {
        this.tipoDespAcessInf = tipoDespAcessInf;
    }

    public Short getTipoFreteInf() {
        return tipoFreteInf;
    }

    public void setTipoFreteInf(Short tipoFreteInf) {
        this.tipoFreteInf = tipoFreteInf;
    }

    public Short getTipoSeguroInf() {
        return tipoSeguroInf;
    }

    public void setTipoSeguroInf(Short tipoSeguroInf) {
        this.tipoSeguroInf = tipoSeguroInf;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public Double getValorCofinsSt() {
        return valorCofinsSt;
    }

    public Double getValorContSoc() {
        return valorContSoc;
    }

    public Double getValorDescInf() {
        return valorDescInf;
    }

    public void setValorDescInf(Double valorDescInf) {
        this.valorDescInf = valorDescInf;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public Double getValorDespAcess() {
        return valorDespAcess;
    }

    public Double getValorDespAcessInf() {
        return valorDespAcessInf;
    }

    public void setValorDespAcessInf(Double valorDespAcessInf) {
        this.valorDespAcessInf = valorDespAcessInf;
    }

    public Double getValorEstImpostos() {
        return valorEstImpostos;
    }

    public Double getValorFCP() {
        return valorFCP;
    }

    public Double getValorFCPSt() {
        return valorFCPSt;
    }

    public Double getValorFCPStRetido() {
        return valorFCPStRetido;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public Double getValorIcmsDiferimento() {
        return valorIcmsDiferimento;
    }

    public void setValorIcmsDiferimento(Double valorIcmsDiferimento) {
        this.valorIcmsDiferimento = valorIcmsDiferimento;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public Double getValorIcmsSa() {
        return valorIcmsSa;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public Double getValorImpImportacao() {
        return valorImpImportacao;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public Double getValorInssNaoRetido() {
        return valorInssNaoRetido;
    }

    public void setValorInssNaoRetido(Double valorInssNaoRetido) {
        this.valorInssNaoRetido = valorInssNaoRetido;
    }

    public Double getValorIpiComercio() {
        return valorIpiComercio;
    }

    public Double getValorIpiDevolucao() {
        return valorIpiDevolucao;
    }

    public void setValorIpiDevolucao(Double valorIpiDevolucao) {
        this.valorIpiDevolucao = valorIpiDevolucao;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public Double getValorPisSt() {
        return valorPisSt;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public Double getValorRAT() {
        return valorRAT;
    }

    public void setValorRAT(Double valorRAT) {
        this.valorRAT = valorRAT;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getValorSenar() {
        return valorSenar;
    }

    public void setValorSenar(Double valorSenar) {
        this.valorSenar = valorSenar;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public Double getValorTaxaSanidadeAnimal() {
        return valorTaxaSanidadeAnimal;
    }

    public void setValorTaxaSanidadeAnimal(Double valorTaxaSanidadeAnimal) {
        this.valorTaxaSanidadeAnimal = valorTaxaSanidadeAnimal;
    }

    public Double getVrBcCofins() {
        return vrBcCofins;
    }

    public Double getVrBcPis() {
        return vrBcPis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValoresNfPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValoresNfPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
