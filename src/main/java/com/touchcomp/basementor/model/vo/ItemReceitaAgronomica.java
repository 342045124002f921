/*
 * Joins a Compendio, an ItemNotaFiscalPropria and a parent ReceitaAgronomica in one row, each
 * through its own many-to-one join column. The class only stores these references; it keeps no
 * quantities and computes nothing. Equality and hashing depend only on the generated identifier.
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
@Table(name = "item_receita_agronomica")
public class ItemReceitaAgronomica implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_receita_agronomica")
    private Long identificador;

    /**
     * Many-to-one through id_compendio, so the same Compendio can be referenced by many rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_compendio")
    private Compendio compendio;

    /**
     * Many-to-one through id_item_nota_fiscal_propria, and this class places no limit on how many
     * rows point at the same ItemNotaFiscalPropria.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    /**
     * Owning side of the link to the parent: the id_receita_agronomica column is written from this
     * field when the row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_receita_agronomica")
    private ReceitaAgronomica receitaAgronomica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Compendio getCompendio() {
        return compendio;
    }

    public void setCompendio(Compendio compendio) {
        this.compendio = compendio;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public void setReceitaAgronomica(ReceitaAgronomica receitaAgronomica) {
        this.receitaAgronomica = receitaAgronomica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row, with a null identifier, is equal only to itself.
        if (!(other instanceof ItemReceitaAgronomica) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemReceitaAgronomica) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
