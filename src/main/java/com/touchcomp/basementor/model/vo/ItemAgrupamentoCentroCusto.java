/*
 * A join row pairing one CentroCusto with one AgrupamentoCentroCusto; each pairing is its own row
 * in item_agrupamento_centro_custo. Both references are plain many-to-one with no cascade, and
 * identity comes from the generated key alone.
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
@Table(name = "item_agrupamento_centro_custo")
public class ItemAgrupamentoCentroCusto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_agrupamento_centro_custo")
    private Long identificador;

    /**
     * No cascade, so saving or removing this row never saves or deletes the cost centre. A
     * repeated pairing of the same centre and grouping is a separate row, kept apart by
     * identifier.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * The id_agrupamento column is written from this field, so the pairing is linked only once it
     * is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_agrupamento")
    private AgrupamentoCentroCusto agrupamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AgrupamentoCentroCusto getAgrupamento() {
        return agrupamento;
    }

    public void setAgrupamento(AgrupamentoCentroCusto agrupamento) {
        this.agrupamento = agrupamento;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Pairings compare by identifier, not by the centre and grouping they hold. Two rows linking
     * the same pair but saved as ids 1 and 2 are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemAgrupamentoCentroCusto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemAgrupamentoCentroCusto) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, consistent with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
