/*
 * Maps a row of item_duplicata_transporte that holds only its generated id and a foreign key to a
 * DuplicataTransporte, compared by that id.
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
@Table(name = "item_duplicata_transporte")
public class ItemDuplicataTransporte implements Serializable {

    /**
     * Null until the database identity column fills it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_duplicata_transporte")
    private Long identificador;

    /**
     * Nullable by JPA default and eagerly fetched as a many-to-one, so loading an item also loads
     * its DuplicataTransporte.
     */
    @ManyToOne
    @JoinColumn(name = "id_duplicata_transporte")
    private DuplicataTransporte duplicataTransporte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DuplicataTransporte getDuplicataTransporte() {
        return duplicataTransporte;
    }

    public void setDuplicataTransporte(DuplicataTransporte duplicataTransporte) {
        this.duplicataTransporte = duplicataTransporte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id, equals returns false for every other object, so two new items both stay
        // in a Set.
        if (!(other instanceof ItemDuplicataTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemDuplicataTransporte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
