/*
 * Maps one returned line of a DevolucaoPedComercio. It owns the foreign keys to the parent return
 * and to the ItemPedidoComercio being returned, and it holds the quantity to give back.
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
@Table(name = "devolucao_ped_comercio_itens")
public class DevolucaoPedComercioItens implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_devolucao_ped_comercio_itens")
    private Long identificador;

    /**
     * This field is the owning side for the parent's devolucaoItens list. It must be set for the
     * row to carry id_devolucao_ped_comercio, and in this class it is set through the setter.
     */
    @ManyToOne
    @JoinColumn(name = "id_devolucao_ped_comercio")
    private DevolucaoPedComercio devolucaoPedComercio;

    @ManyToOne
    @JoinColumn(name = "id_item_pedido_comercio")
    private ItemPedidoComercio itemPedidoComercio;

    /**
     * Being a boxed Double, it may be null. Being binary floating point, it stores a fractional
     * quantity such as 0.1 only approximately.
     */
    private Double qtdeDevolver;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
        this.devolucaoPedComercio = devolucaoPedComercio;
    }

    public ItemPedidoComercio getItemPedidoComercio() {
        return itemPedidoComercio;
    }

    public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
        this.itemPedidoComercio = itemPedidoComercio;
    }

    public Double getQtdeDevolver() {
        return qtdeDevolver;
    }

    public void setQtdeDevolver(Double qtdeDevolver) {
        this.qtdeDevolver = qtdeDevolver;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two lines are equal only when both are this type and carry the same non-null key. The
        // parent and the quantity are not compared.
        if (!(other instanceof DevolucaoPedComercioItens) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DevolucaoPedComercioItens) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
