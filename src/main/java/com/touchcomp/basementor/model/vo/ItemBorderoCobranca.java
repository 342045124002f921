/*
 * Maps one row of item_bordero_cobranca, which links a single Titulo to a BorderoTitulos through
 * the id_bordero_cobranca column. Equality and hashing use only the generated id.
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
@Table(name = "item_bordero_cobranca")
public class ItemBorderoCobranca implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_bordero_cobranca")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bordero_cobranca")
    private BorderoTitulos borderoCobranca;

    /**
     * The Hibernate SAVE_UPDATE cascade means that saving or updating this item through Hibernate
     * also saves or updates its Titulo. Changes made to the title beforehand are written along
     * with the item, but deleting the item does not delete the title.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoTitulos getBorderoCobranca() {
        return borderoCobranca;
    }

    public void setBorderoCobranca(BorderoTitulos borderoCobranca) {
        this.borderoCobranca = borderoCobranca;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An item without an id is equal only to itself. Otherwise the ids are compared with
        // Long.equals.
        if (!(other instanceof ItemBorderoCobranca) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemBorderoCobranca) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // This returns 629 while the id is null and 629 plus the id's hash afterwards, so the
        // value shifts once the identity column fills the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
