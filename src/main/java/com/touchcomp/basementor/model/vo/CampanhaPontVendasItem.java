/*
 * Persists one campanha_pont_vendas_item row linking a Produto to its owning CampanhaPontVendas,
 * with an integer quantity and points value. This side holds the id_campanha_pont_vendas foreign
 * key that the campaign's itensCampanha list is mapped by.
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
@Table(name = "campanha_pont_vendas_item")
public class CampanhaPontVendasItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_campanha_pont_vendas_item")
    private Long identificador;

    /**
     * Owning side of the relation: this field, not the campaign's list, decides which campaign the
     * row belongs to when it is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_campanha_pont_vendas")
    private CampanhaPontVendas campanhaPontVendas;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Whole numbers only, and both quantidade and pontos may be null since they are wrapper types.
     */
    private Integer quantidade;

    private Integer pontos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Set this to the parent before saving: the campaign's cascade persists the item, but the
     * column value comes from here, and no getter reads it back.
     */
    public void setCampanhaPontVendas(CampanhaPontVendas campanhaPontVendas) {
        this.campanhaPontVendas = campanhaPontVendas;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public Integer getPontos() {
        return pontos;
    }

    public void setPontos(Integer pontos) {
        this.pontos = pontos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item equals only itself, so two new items for the same product remain
        // distinct in a list.
        if (!(other instanceof CampanhaPontVendasItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CampanhaPontVendasItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash follows the identifier, so an unsaved item's hash changes once it is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
