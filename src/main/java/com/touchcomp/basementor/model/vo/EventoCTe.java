/*
 * Maps an event record of a Cte in evento_c_te: a date, a reason, a protocol number, a sequence
 * number, an invoice number and a status, plus a read-only link to an event lot. JOINED
 * inheritance lets any subclass keep its own columns in a separate table keyed by the same
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evento_c_te")
@Inheritance(strategy = InheritanceType.JOINED)
public class EventoCTe implements Serializable {

    /**
     * Under JOINED inheritance every subclass row shares this value, so equals compares subclass
     * and base instances on the same identifier.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_c_te")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Only the day is stored, and the time part of dataEvento is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    /**
     * With insertable and updatable set to false, the provider reads id_lote_eventos_c_te when
     * loading but never writes it from this field. Calling setLoteEventosCTe therefore changes
     * only the object in memory, not the stored lot.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_eventos_c_te", insertable = false, updatable = false)
    private LoteEventosCTe loteEventosCTe;

    private String motivo;

    private String nrProtocolo;

    /**
     * These are Integer rather than int, so an unset sequence number or invoice number stays null
     * instead of 0.
     */
    private Integer numSeqEvento;

    private Integer numeroNota;

    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public LoteEventosCTe getLoteEventosCTe() {
        return loteEventosCTe;
    }

    public void setLoteEventosCTe(LoteEventosCTe loteEventosCTe) {
        this.loteEventosCTe = loteEventosCTe;
    }

    public Integer getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Integer numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof accepts subclass instances, and an unsaved event with a null identifier
        // equals only itself.
        if (!(other instanceof EventoCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
