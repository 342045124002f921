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
@Table(name = "manifesto_cte_eletronico")
public class ManifestoCteEletronico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte_eletronico")
    private Long identificador;

    private Integer numProtocoloCancelamento;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    private Short formatoImpressao;

    private Short liberarDAMDFE;

    private String motivo;

    private Integer numProtocolo;

    private Integer numero;

    @ManyToOne
    @JoinColumn(name = "id_periodoemissao_manifesto_cte")
    private PeriodoEmissaoManifestoCte periodoemissaoManifestoCte;

    private String serie;

    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public void setLiberarDAMDFE(Short liberarDAMDFE) {
        this.liberarDAMDFE = liberarDAMDFE;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setNumProtocolo(Integer numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public PeriodoEmissaoManifestoCte getPeriodoemissaoManifestoCte() {
        return periodoemissaoManifestoCte;
    }

    public void setPeriodoemissaoManifestoCte(PeriodoEmissaoManifestoCte periodoemissaoManifestoCte) {
        this.periodoemissaoManifestoCte = periodoemissaoManifestoCte;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public void setNumProtocoloCancelamento(Integer numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ManifestoCteEletronico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCteEletronico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
