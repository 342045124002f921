/*
 * Groups ProdutosSimilaresItens rows under one produtos_similares key, and the group owns its
 * items' lifecycle: they are saved and deleted with it. Equality and hash use only the generated
 * key.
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
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "produtos_similares")
public class ProdutosSimilares implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produtos_similares")
    private Long identificador;

    /**
     * Unidirectional one-to-many: the foreign key id_produtos_similares sits in the item table but
     * is written from this side. CascadeType.ALL saves and deletes the items with the group, and
     * orphanRemoval deletes an item once it is removed from this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_produtos_similares")
    private List<ProdutosSimilaresItens> itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ProdutosSimilaresItens> getItens() {
        return itens;
    }

    /**
     * Replaces the whole list reference. On a managed group, clear and refill the loaded list
     * instead, so orphan removal can see which items left.
     */
    public void setItens(List<ProdutosSimilaresItens> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Groups compare only by their saved key, and a group with a null key equals only itself.
        if (!(other instanceof ProdutosSimilares) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProdutosSimilares) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key and changes when the group is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
