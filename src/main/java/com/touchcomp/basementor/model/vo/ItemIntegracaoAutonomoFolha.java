/*
 * Maps a row of item_integracao_autonomo_folha linking a MovimentoFolha to a GeracaoReciboRpa
 * through two foreign keys. Both links have setters only; the class exposes no getter for either.
 * Equality follows the generated identificador.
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
@Table(name = "item_integracao_autonomo_folha")
public class ItemIntegracaoAutonomoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_integracao_autonomo_folha")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    /**
     * The Hibernate SAVE_UPDATE cascade saves or updates the referenced receipt together with this
     * item. A new, unsaved GeracaoReciboRpa set here is therefore inserted when the item is saved.
     * Deletion does not cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_recibo_rpa")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private GeracaoReciboRpa reciboRpa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public void setReciboRpa(GeracaoReciboRpa reciboRpa) {
        this.reciboRpa = reciboRpa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An item without an id equals nothing but itself.
        if (!(other instanceof ItemIntegracaoAutonomoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemIntegracaoAutonomoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash of the id only, matching equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
