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

    private Double aliquotaIcmsTrans;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    private Double valorBcIcmsServicoTrans;

    private Double valorIcmsTrans;

    private Double valorServicoTrans;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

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

    public void setValorBcIcmsServicoTrans(Double valorBcIcmsServicoTrans) {
        this.valorBcIcmsServicoTrans = valorBcIcmsServicoTrans;
    }

    public void setValorIcmsTrans(Double valorIcmsTrans) {
        this.valorIcmsTrans = valorIcmsTrans;
    }

    public void setValorServicoTrans(Double valorServicoTrans) {
        this.valorServicoTrans = valorServicoTrans;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DadosTransNfPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DadosTransNfPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
