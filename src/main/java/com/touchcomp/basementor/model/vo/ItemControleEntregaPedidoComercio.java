/*
 * Records one delivery line of a ControleEntregaPedidoComercio as a JPA entity, linking it to an
 * ItemPedidoComercio with a delivered quantity and a stock balance value. The class stores these
 * as set and derives nothing from them. Both associations are many-to-one without cascade, and
 * equality uses the generated id only.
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
@Table(name = "item_controle_entrega_pedido_comercio")
public class ItemControleEntregaPedidoComercio implements Serializable {

    /**
     * The database assigns it on insert. It is null for lines not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_controle_entrega_pedido_comercio")
    private Long identificador;

    /**
     * This side owns the foreign key to the parent control, and only a setter is exposed. The
     * parent must already be persisted, since no cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_controle_entrega_pedido_comercio")
    private ControleEntregaPedidoComercio controleEntregaPedidoComercio;

    /**
     * Order item this line delivers. Many delivery lines may refer to the same order item.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_pedido_comercio")
    private ItemPedidoComercio itemPedidoComercio;

    /**
     * quantidadeEntregue and saldoEstoqueItem are separate Doubles. Nothing here keeps the
     * delivered amount within the balance, and either may be null.
     */
    private Double quantidadeEntregue;

    private Double saldoEstoqueItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setControleEntregaPedidoComercio(ControleEntregaPedidoComercio controleEntregaPedidoComercio) {
        this.controleEntregaPedidoComercio = controleEntregaPedidoComercio;
    }

    public ItemPedidoComercio getItemPedidoComercio() {
        return itemPedidoComercio;
    }

    public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
        this.itemPedidoComercio = itemPedidoComercio;
    }

    public Double getQuantidadeEntregue() {
        return quantidadeEntregue;
    }

    public void setQuantidadeEntregue(Double quantidadeEntregue) {
        this.quantidadeEntregue = quantidadeEntregue;
    }

    public Double getSaldoEstoqueItem() {
        return saldoEstoqueItem;
    }

    public void setSaldoEstoqueItem(Double saldoEstoqueItem) {
        this.saldoEstoqueItem = saldoEstoqueItem;
    }

    /**
     * Same object gives true. Otherwise this id must be non-null and equal to the other
     * ItemControleEntregaPedidoComercio's id, so ids 3 and 3 match and two unsaved lines do not.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemControleEntregaPedidoComercio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemControleEntregaPedidoComercio) other).getIdentificador()).isEquals();
    }

    /**
     * Uses the id alone, so the hash of a new line shifts once it is inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
