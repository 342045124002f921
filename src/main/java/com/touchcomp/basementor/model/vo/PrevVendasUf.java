/*
 * Maps prev_vendas_uf, a described record attached to a sales forecast header through
 * id_prev_vendas_produto and owning a list of ItemPrevVendasUf children. The header keeps no
 * collection of these records, so navigation runs only from here to the header. The item list is
 * cascaded and orphan-removed: persisting or deleting this record does the same to its items, and
 * an item dropped from the list is deleted on flush.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A sales forecast split by federative unit: the percentage of the forecast's quantity expected in each state.
 */
@Entity
@Table(name = "prev_vendas_uf")
public class PrevVendasUf implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_vendas_uf")
    private Long identificador;

    private String descricao;

    /**
     * The foreign key is written from this field, since PrevVendasProduto maps no list pointing
     * back.
     */
    @ManyToOne
    @JoinColumn(name = "id_prev_vendas_produto")
    private PrevVendasProduto prevVendasProduto;

    /**
     * Starts as an empty list so callers can add items at once. Each ItemPrevVendasUf still needs
     * its prevVendasUf field pointing here, because mappedBy puts the column on the item.
     */
    @OneToMany(mappedBy = "prevVendasUf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevVendasUf> itens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PrevVendasProduto getPrevVendasProduto() {
        return prevVendasProduto;
    }

    public void setPrevVendasProduto(PrevVendasProduto prevVendasProduto) {
        this.prevVendasProduto = prevVendasProduto;
    }

    public List<ItemPrevVendasUf> getItens() {
        return itens;
    }

    public void setItens(List<ItemPrevVendasUf> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrevVendasUf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevVendasUf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Returns the raw description, null when unset, instead of passing it through
        // ToolBaseMethodsVO as the sibling entities do.
        return descricao;
    }
}
