/*
 * JPA entity for esoc_evento rows, each linked to an EsocLoteEventos and an EsocPreEvento. Each
 * row carries a receipt number, a generation date, a numeric status with a text description, a tag
 * identifier and the integer nrSeqEvtLote. The fields are plain state set through setters, and
 * equality and hashing use only the generated identifier.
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
@Table(name = "esoc_evento")
public class EsocEvento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_evento")
    private Long identificador;

    /**
     * Join on id_esoc_lote_eventos with no cascade, so the EsocLoteEventos row must be saved
     * before any event that points to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_lote_eventos")
    private EsocLoteEventos esocLoteEventos;

    private String nrRecibo;

    /**
     * DATE keeps only the calendar day, so the time of day on the Date passed to setDataGeracao is
     * not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataGeracao;

    private String descricaoStatus;

    private String idTagEventoEsocial;

    private Integer nrSeqEvtLote;

    /**
     * Non-cascading link to EsocPreEvento through id_pre_evento; removing this event does not
     * remove the pre-event.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_evento")
    private EsocPreEvento preEvento;

    /**
     * A Long code whose text counterpart is descricaoStatus. The two setters are independent, so
     * changing one leaves the other as it was.
     */
    private Long status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    public void setDescricaoStatus(String descricaoStatus) {
        this.descricaoStatus = descricaoStatus;
    }

    public void setIdTagEventoEsocial(String idTagEventoEsocial) {
        this.idTagEventoEsocial = idTagEventoEsocial;
    }

    public void setNrSeqEvtLote(Integer nrSeqEvtLote) {
        this.nrSeqEvtLote = nrSeqEvtLote;
    }

    public EsocPreEvento getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(EsocPreEvento preEvento) {
        this.preEvento = preEvento;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public EsocLoteEventos getEsocLoteEventos() {
        return esocLoteEventos;
    }

    public void setEsocLoteEventos(EsocLoteEventos esocLoteEventos) {
        this.esocLoteEventos = esocLoteEventos;
    }

    public String getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(String nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public Long getStatus() {
        return status;
    }

    /**
     * Receipt, status and the links do not take part; only the same reference or the same non-null
     * identifier counts as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocEvento) other).getIdentificador()).isEquals();
    }

    /**
     * Identifier-only hash: id 10 gives 17*37 + 10 = 639 with HashCodeBuilder's defaults, and the
     * value shifts once the key is generated.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
