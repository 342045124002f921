/*
 * Persists in table duplicata_transporte a numeroNota together with the ItemDuplicataTransporte
 * rows that belong to it. The item list is the inverse side of that relation, and entity
 * operations on this record cascade to its items. Equality and hashing use only the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "duplicata_transporte")
public class DuplicataTransporte implements Serializable {

    /**
     * Generated by the database on insert, so it is null on a new instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_duplicata_transporte")
    private Long identificador;

    private Integer numeroNota;

    /**
     * mappedBy means the foreign key is written from each item's duplicataTransporte field, so an
     * item added here must also point back to this object for the link to be stored;
     * CascadeType.ALL persists, merges and removes items along with this record. The list is null
     * on a new instance until set or loaded.
     */
    @OneToMany(mappedBy = "duplicataTransporte", cascade = CascadeType.ALL)
    private List<ItemDuplicataTransporte> itemDuplicataTransporte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemDuplicataTransporte> getItemDuplicataTransporte() {
        return itemDuplicataTransporte;
    }

    public void setItemDuplicataTransporte(List<ItemDuplicataTransporte> itemDuplicataTransporte) {
        this.itemDuplicataTransporte = itemDuplicataTransporte;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an identifier only the same object is equal; saved records compare by
        // identifier.
        if (!(other instanceof DuplicataTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DuplicataTransporte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier-only hash, 629 for a null identifier, so it changes once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
