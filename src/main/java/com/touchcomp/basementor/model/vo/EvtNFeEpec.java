/*
 * Maps a subclass entity of EventoNFe to evt_n_fe_epec and joins it to its parent by primary key.
 * It holds protocol data (dataHoraProt, motivo, nrProtocolo), a key, registration and update
 * timestamps, an event date, a sequence number, a note number, and a reference to a
 * LoteEventosNFe. Equality and hashing use only the inherited identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evt_n_fe_epec")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_epec")
public class EvtNFeEpec extends EventoNFe {

    /**
     * TIMESTAMP keeps both the date and the time of day. dataEvento below is mapped as DATE, which
     * stores only the calendar day, so any time set on it is dropped when it is written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraProt;

    private String motivo;

    private String nrProtocolo;

    private String chave;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    /**
     * Many events can share one LoteEventosNFe through id_lote_eventos_n_fe. With no cascade, the
     * lot must already be persisted before this event is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_eventos_n_fe")
    private LoteEventosNFe loteEventosNFe;

    private Long numSeqEvento;

    private String numeroNota;

    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public void setLoteEventosNFe(LoteEventosNFe loteEventosNFe) {
        this.loteEventosNFe = loteEventosNFe;
    }

    public void setNumSeqEvento(Long numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Date getDataHoraProt() {
        return dataHoraProt;
    }

    public void setDataHoraProt(Date dataHoraProt) {
        this.dataHoraProt = dataHoraProt;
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

    /**
     * Returns false at once when this instance's identifier is null. Otherwise EqualsBuilder
     * compares the two identifiers with Long.equals, and a null identifier on the other side
     * yields false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvtNFeEpec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EvtNFeEpec) other).getIdentificador()).isEquals();
    }

    /**
     * Consistent with equals because both read only getIdentificador(). An instance stored in a
     * hash set before its identifier is set is filed under the null-identifier hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
