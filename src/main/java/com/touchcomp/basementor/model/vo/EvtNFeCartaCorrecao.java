/*
 * Maps a subclass entity of EventoNFe to evt_n_fe_carta_correcao and joins it to its parent by
 * primary key. It holds the correction text, a sequence number and a protocol number. Equality and
 * hashing use only the inherited identifier.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evt_n_fe_carta_correcao")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_carta_correcao")
public class EvtNFeCartaCorrecao extends EventoNFe {

    @Column(columnDefinition = "text")
    private String correcao;

    /**
     * Nothing in this class assigns, increments or validates the sequence number. It holds
     * whatever the caller sets, including null.
     */
    private Long numSeqEvento;

    private String nrProtocolo;

    public String getCorrecao() {
        return correcao;
    }

    public void setCorrecao(String correcao) {
        this.correcao = correcao;
    }

    public Long getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Long numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    /**
     * An instance with a null identifier is unequal to every object except itself. Otherwise the
     * other object must be an EvtNFeCartaCorrecao, or a subclass of it, with an equal identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvtNFeCartaCorrecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EvtNFeCartaCorrecao) other).getIdentificador()).isEquals();
    }

    /**
     * Reads the same single value as equals, so equal instances hash alike. The hash is stable
     * only after the identifier has been assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
