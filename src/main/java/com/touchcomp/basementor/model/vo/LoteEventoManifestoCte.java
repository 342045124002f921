/*
 * Maps a row of lote_evento_manifesto_cte that ties one cancellation event and one closing event
 * of a manifest together, each through its own foreign key column. No cascade is declared, so both
 * events must already be persisted before this row is saved. Equality and hashing follow the
 * database-generated identifier.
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
@Table(name = "lote_evento_manifesto_cte")
public class LoteEventoManifestoCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_evento_manifesto_cte")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_evento_cancelamento")
    private EventoCancelamentoManifestoCte eventoCancelamento;

    @ManyToOne
    @JoinColumn(name = "id_evento_encerramento")
    private EventoEncerramentoManifestoCte eventoEncerramento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoCancelamentoManifestoCte getEventoCancelamento() {
        return eventoCancelamento;
    }

    public void setEventoCancelamento(EventoCancelamentoManifestoCte eventoCancelamento) {
        this.eventoCancelamento = eventoCancelamento;
    }

    public EventoEncerramentoManifestoCte getEventoEncerramento() {
        return eventoEncerramento;
    }

    public void setEventoEncerramento(EventoEncerramentoManifestoCte eventoEncerramento) {
        this.eventoEncerramento = eventoEncerramento;
    }

    /**
     * Equal only to itself or to another instance with the same non-null identifier, so unsaved
     * instances never match each other.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteEventoManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteEventoManifestoCte) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone, so the hash shifts once the insert assigns it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
