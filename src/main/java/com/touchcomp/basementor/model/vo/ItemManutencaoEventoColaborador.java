/*
 * Ties an EventoColaborador to a ManutencaoEventoColaborador as one row of
 * item_manutencao_evento_colaborador. Saving or updating this row through Hibernate carries the
 * operation to the referenced event, so a new event can be attached without being saved first. The
 * link to the maintenance record has no cascade, so that record must already be managed or saved.
 * Identity is the generated key.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_manutencao_evento_colaborador")
public class ItemManutencaoEventoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_manutencao_evento_colaborador")
    private Long identificador;

    /**
     * The Hibernate-specific SAVE_UPDATE cascade carries save and update operations on this item
     * over to the referenced event, but deletion is not cascaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_colaborador")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private EventoColaborador eventoColaborador;

    /**
     * This is the owning side of the link, stored in id_manutencao_evento, so this field decides
     * which maintenance record the row belongs to.
     */
    @ManyToOne
    @JoinColumn(name = "id_manutencao_evento")
    private ManutencaoEventoColaborador manutencaoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public void setManutencaoEvento(ManutencaoEventoColaborador manutencaoEvento) {
        this.manutencaoEvento = manutencaoEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved items have a null id and are equal only to themselves.
        if (!(other instanceof ItemManutencaoEventoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemManutencaoEventoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the id alone and changes once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
