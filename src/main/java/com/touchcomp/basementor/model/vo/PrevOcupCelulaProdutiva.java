/*
 * Persists a planned occupation of a CelulaProdutiva: a start and an end timestamp, a number of
 * hours and an expected-efficiency hour figure. These are tied to a PeriodoProducao and to two
 * subdivision references, each in its own nullable column. Every field has plain get and set
 * access and the class computes nothing, so the hours are never derived from the two timestamps.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "prev_ocup_celula_produtiva")
public class PrevOcupCelulaProdutiva implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_ocup_celula_produtiva")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Both dates keep the time of day. A span from 08:00 to 17:30 on one day is 9.5 hours, but
     * setting those dates leaves numeroHoras as last set, for example still null on a new
     * instance.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicial;

    /**
     * numeroHoras and numeroHorasEficEsperada are separate stored values, and no method relates
     * one to the other.
     */
    private Double numeroHoras;

    private Double numeroHorasEficEsperada;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    /**
     * The two subdivision links use separate columns, and nothing here requires exactly one of
     * them to be set, so a row may carry one, both or neither.
     */
    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_lin_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOsLinProd;

    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOsSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Double getNumeroHoras() {
        return numeroHoras;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public Double getNumeroHorasEficEsperada() {
        return numeroHorasEficEsperada;
    }

    public void setNumeroHorasEficEsperada(Double numeroHorasEficEsperada) {
        this.numeroHorasEficEsperada = numeroHorasEficEsperada;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOsLinProd() {
        return subdivisaoOsLinProd;
    }

    public void setSubdivisaoOsLinProd(SubdivisaoOSProdLinhaProd subdivisaoOsLinProd) {
        this.subdivisaoOsLinProd = subdivisaoOsLinProd;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOsSobEnc() {
        return subdivisaoOsSobEnc;
    }

    public void setSubdivisaoOsSobEnc(SubdivisaoOSProdSobEnc subdivisaoOsSobEnc) {
        this.subdivisaoOsSobEnc = subdivisaoOsSobEnc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id gives false, so unsaved occupations for the same cell and period never compare
        // equal.
        if (!(other instanceof PrevOcupCelulaProdutiva) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevOcupCelulaProdutiva) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
