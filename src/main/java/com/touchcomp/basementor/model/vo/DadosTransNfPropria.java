/*
 * Holds the transport data of one NotaFiscalPropria in dados_trans_nf_propria. The carrier,
 * freight type and Cfop are many-to-one references. It also keeps the plates and inscricaoAntt
 * values of the vehicle and up to two trailers, with each plate's UF, plus four Double amounts for
 * the carrier's service and its ICMS. Getters and setters only pass values through, so no amount
 * is derived here, and equality rests on the identifier.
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
@Table(name = "dados_trans_nf_propria")
public class DadosTransNfPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dados_trans_nf_propria")
    private Long identificador;

    /**
     * Stored in id_cfop. No nullability is declared, so it may be saved as null.
     */
    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * The three inscricaoAntt fields pair with placaVeiculo, placaReboque1 and placaReboque2. They
     * are kept as separate strings, and neither their format nor the pairing is checked.
     */
    private String inscricaoAntt;

    private String inscricaoAnttReboque1;

    private String inscricaoAnttReboque2;

    private String placaReboque1;

    private String placaReboque2;

    private String placaVeiculo;

    /**
     * Each ufPlaca field is a plain String, not a UnidadeFederativa reference, so any text is
     * accepted.
     */
    private String ufPlacaReboque1;

    private String ufPlacaReboque2;

    private String ufPlacaVeiculo;

    /**
     * The carrier's ICMS on its service: none until informed.
     */
    private Double aliquotaIcmsTrans = 0.0;

    /**
     * This is the row's only link to its NotaFiscalPropria. If it is unset when saved,
     * id_nota_fiscal_propria is written as null.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    /**
     * Like aliquotaIcmsTrans, the three amounts start at 0.0, so a new instance reports zero
     * rather than null until a setter replaces them. A setter may still store null.
     */
    private Double valorBcIcmsServicoTrans = 0.0;

    private Double valorIcmsTrans = 0.0;

    private Double valorServicoTrans = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Accepts any Double, null included, overwriting the 0.0 default. No rate range is enforced.
     */
    public void setAliquotaIcmsTrans(Double aliquotaIcmsTrans) {
        this.aliquotaIcmsTrans = aliquotaIcmsTrans;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    /**
     * Each amount holds whatever the caller last set. valorIcmsTrans is never computed here from
     * valorBcIcmsServicoTrans and aliquotaIcmsTrans.
     */
    public void setValorBcIcmsServicoTrans(Double valorBcIcmsServicoTrans) {
        this.valorBcIcmsServicoTrans = valorBcIcmsServicoTrans;
    }

    public void setValorIcmsTrans(Double valorIcmsTrans) {
        this.valorIcmsTrans = valorIcmsTrans;
    }

    public void setValorServicoTrans(Double valorServicoTrans) {
        this.valorServicoTrans = valorServicoTrans;
    }

    public Double getAliquotaIcmsTrans() {
        return aliquotaIcmsTrans;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public String getInscricaoAntt() {
        return inscricaoAntt;
    }

    public void setInscricaoAntt(String inscricaoAntt) {
        this.inscricaoAntt = inscricaoAntt;
    }

    public String getInscricaoAnttReboque1() {
        return inscricaoAnttReboque1;
    }

    public void setInscricaoAnttReboque1(String inscricaoAnttReboque1) {
        this.inscricaoAnttReboque1 = inscricaoAnttReboque1;
    }

    public String getInscricaoAnttReboque2() {
        return inscricaoAnttReboque2;
    }

    public void setInscricaoAnttReboque2(String inscricaoAnttReboque2) {
        this.inscricaoAnttReboque2 = inscricaoAnttReboque2;
    }

    public String getPlacaReboque1() {
        return placaReboque1;
    }

    public void setPlacaReboque1(String placaReboque1) {
        this.placaReboque1 = placaReboque1;
    }

    public String getPlacaReboque2() {
        return placaReboque2;
    }

    public void setPlacaReboque2(String placaReboque2) {
        this.placaReboque2 = placaReboque2;
    }

    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public String getUfPlacaReboque1() {
        return ufPlacaReboque1;
    }

    public void setUfPlacaReboque1(String ufPlacaReboque1) {
        this.ufPlacaReboque1 = ufPlacaReboque1;
    }

    public String getUfPlacaReboque2() {
        return ufPlacaReboque2;
    }

    public void setUfPlacaReboque2(String ufPlacaReboque2) {
        this.ufPlacaReboque2 = ufPlacaReboque2;
    }

    public String getUfPlacaVeiculo() {
        return ufPlacaVeiculo;
    }

    public void setUfPlacaVeiculo(String ufPlacaVeiculo) {
        this.ufPlacaVeiculo = ufPlacaVeiculo;
    }

    public Double getValorBcIcmsServicoTrans() {
        return valorBcIcmsServicoTrans;
    }

    public Double getValorIcmsTrans() {
        return valorIcmsTrans;
    }

    public Double getValorServicoTrans() {
        return valorServicoTrans;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality uses only the identifier, so two records with identical plates and amounts but
        // different or null identifiers are unequal.
        if (!(other instanceof DadosTransNfPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DadosTransNfPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the identifier alone, which keeps hashes consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
