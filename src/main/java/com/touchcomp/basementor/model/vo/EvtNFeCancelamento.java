/*
 * Maps a subclass entity of EventoNFe to evt_n_fe_cancelamento and joins it to its parent row by
 * primary key. It stores a text justification and a protocol number. Equality and hashing rest
 * only on the inherited identifier, so they share one rule.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evt_n_fe_cancelamento")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_cancelamento")
public class EvtNFeCancelamento extends EventoNFe {

    @Column(columnDefinition = "text")
    private String justificativaEvento;

    private String nrProtocolo;

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    /**
     * Two instances are equal only when they are the same reference or share the same non-null
     * identifier. A new instance whose identifier is still null equals nothing but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvtNFeCancelamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EvtNFeCancelamento) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, so the value changes when the identifier is first set. With
     * HashCodeBuilder's defaults a null identifier gives 17*37 = 629, and identifier 5 gives 629 +
     * 5 = 634.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
