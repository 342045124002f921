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
@Table(name = "cte_vlr_impostos")
public class CteVlrImpostos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_vlr_impostos")
    private Long identificador;

    private Double baseCalcIcms;

    private Double baseCalcIcmsOutraUf;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_cofins")
    private IncidenciaPisCofins incidenciaCofins;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms_outra_uf")
    private IncidenciaIcms incidenciaIcmsOutraUf;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis")
    private IncidenciaPisCofins incidenciaPis;

    private Short tipoTributacao;

    private Double vrAliqICMSSimples;

    private Double vrCredPresumido;

    private Double vrDesconto;

    private Double vrICMSSimples;

    private Double vrIcmsIsento;

    private Double vrPrestacao;

    private Double vrReceber;

    private Double aliqCofins;

    private Double aliqIcms;

    private Double aliqIcmsOutraUf;

    private Double aliqPis;

    private Double baseCalcCofins;

    private Double baseCalcPis;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    private Integer icmsOutraUf;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    private Double percRedBaseCalcIcms;

    private Double percRedBaseCalcIcmsOutraUf;

    private Double vrCofins;

    private Double vrIcms;

    private Double vrIcmsOutraUf;

    private Double vrIcmsOutros;

    private Double vrIcmsTributado;

    private Double vrPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getAliqIcms() {
        return aliqIcms;
    }

    public void setAliqIcms(Double aliqIcms) {
        this.aliqIcms = aliqIcms;
    }

    public Double getAliqIcmsOutraUf() {
        return aliqIcmsOutraUf;
    }

    public void setAliqIcmsOutraUf(Double aliqIcmsOutraUf) {
        this.aliqIcmsOutraUf = aliqIcmsOutraUf;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public void setBaseCalcCofins(Double baseCalcCofins) {
        this.baseCalcCofins = baseCalcCofins;
    }

    public void setBaseCalcPis(Double baseCalcPis) {
        this.baseCalcPis = baseCalcPis;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Integer getIcmsOutraUf() {
        return icmsOutraUf;
    }

    public void setIcmsOutraUf(Integer icmsOutraUf) {
        this.icmsOutraUf = icmsOutraUf;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Double getPercRedBaseCalcIcms() {
        return percRedBaseCalcIcms;
    }

    public void setPercRedBaseCalcIcms(Double percRedBaseCalcIcms) {
        this.percRedBaseCalcIcms = percRedBaseCalcIcms;
    }

    public Double getPercRedBaseCalcIcmsOutraUf() {
        return percRedBaseCalcIcmsOutraUf;
    }

    public void setPercRedBaseCalcIcmsOutraUf(Double percRedBaseCalcIcmsOutraUf) {
        this.percRedBaseCalcIcmsOutraUf = percRedBaseCalcIcmsOutraUf;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsOutraUf() {
        return vrIcmsOutraUf;
    }

    public void setVrIcmsOutraUf(Double vrIcmsOutraUf) {
        this.vrIcmsOutraUf = vrIcmsOutraUf;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getBaseCalcIcms() {
        return baseCalcIcms;
    }

    public void setBaseCalcIcms(Double baseCalcIcms) {
        this.baseCalcIcms = baseCalcIcms;
    }

    public Double getBaseCalcIcmsOutraUf() {
        return baseCalcIcmsOutraUf;
    }

    public void setBaseCalcIcmsOutraUf(Double baseCalcIcmsOutraUf) {
        this.baseCalcIcmsOutraUf = baseCalcIcmsOutraUf;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public void setIncidenciaIcmsOutraUf(IncidenciaIcms incidenciaIcmsOutraUf) {
        this.incidenciaIcmsOutraUf = incidenciaIcmsOutraUf;
    }

    public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    public Short getTipoTributacao() {
        return tipoTributacao;
    }

    public void setTipoTributacao(Short tipoTributacao) {
        this.tipoTributacao = tipoTributacao;
    }

    public void setVrAliqICMSSimples(Double vrAliqICMSSimples) {
        this.vrAliqICMSSimples = vrAliqICMSSimples;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCredPresumido(Double vrCredPresumido) {
        this.vrCredPresumido = vrCredPresumido;
    }

    public Double getVrDesconto() {
        return vrDesconto;
    }

    public void setVrDesconto(Double vrDesconto) {
        this.vrDesconto = vrDesconto;
    }

    public Double getVrICMSSimples() {
        return vrICMSSimples;
    }

    public void setVrICMSSimples(Double vrICMSSimples) {
        this.vrICMSSimples = vrICMSSimples;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public Double getVrPrestacao() {
        return vrPrestacao;
    }

    public void setVrPrestacao(Double vrPrestacao) {
        this.vrPrestacao = vrPrestacao;
    }

    public Double getVrReceber() {
        return vrReceber;
    }

    public void setVrReceber(Double vrReceber) {
        this.vrReceber = vrReceber;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CteVlrImpostos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteVlrImpostos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
