/*
 * Persists a row that points to one Escopo through id_escopo and carries nothing besides its own
 * generated key. Many rows may reference the same Escopo. Equality and hashing use only this row's
 * identifier, not the Escopo it points to.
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
@Table(name = "escopo_programa_recall")
public class EscopoProgramaRecall implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_escopo_programa_recall")
    private Long identificador;

    /**
     * No cascade, so the Escopo must be saved before this row and is left untouched when the row
     * is removed.
     */
    @ManyToOne
    @JoinColumn(name = "id_escopo")
    private Escopo escopo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Escopo getEscopo() {
        return escopo;
    }

    public void setEscopo(Escopo escopo) {
        this.escopo = escopo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two rows referencing the same Escopo still differ unless their own identifiers match;
        // unsaved rows match only themselves.
        if (!(other instanceof EscopoProgramaRecall) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EscopoProgramaRecall) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
