/*
 * Maps a safra_propriedade_rural row that links one Safra to a list of Cultura records kept in a
 * join table, with equality by generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "safra_propriedade_rural")
public class SafraPropriedadeRural implements Serializable {

    /**
     * Null until the database generates it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_safra_propriedade_rural")
    private Long identificador;

    /**
     * This side owns the link: saving the entity writes pairs of id_safra_propriedade_rural and
     * id_cultura into safra_propriedade_rural_culturas. No cascade is set, so every Cultura must
     * already be persisted, and the list is null on a new instance until setCulturas is called.
     */
    @ManyToMany
    @JoinTable(name = "safra_propriedade_rural_culturas", joinColumns = @JoinColumn(name = "id_safra_propriedade_rural"), inverseJoinColumns = @JoinColumn(name = "id_cultura"))
    private List<Cultura> culturas;

    /**
     * Foreign key id_safra pointing to the owning Safra row.
     */
    @ManyToOne
    @JoinColumn(name = "id_safra")
    private Safra safra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the held list rather than a copy, so changes made through it are what the provider
     * writes to the join table.
     */
    public List<Cultura> getCulturas() {
        return culturas;
    }

    public void setCulturas(List<Cultura> culturas) {
        this.culturas = culturas;
    }

    public Safra getSafra() {
        return safra;
    }

    public void setSafra(Safra safra) {
        this.safra = safra;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances equal only themselves; saved ones are equal when their ids match.
        if (!(other instanceof SafraPropriedadeRural) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SafraPropriedadeRural) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes on first save, so keep instances out of hash-based collections until
        // the id is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
