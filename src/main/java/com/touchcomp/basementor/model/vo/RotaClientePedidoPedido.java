/*
 * JPA entity for table rota_cliente_pedido_pedido that links one Pedido to one RotaClientePedido.
 * Rows of this type are the children in RotaClientePedido's cascaded list. Identity is the
 * generated key only.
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
@Table(name = "rota_cliente_pedido_pedido")
public class RotaClientePedidoPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rota_cliente_pedido_pedido")
    private Long identificador;

    /**
     * Many of these rows may reference the same Pedido. No cascade is declared, so the Pedido has
     * to be persisted separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * This back reference uses column id_rota_cliente_pedido, the same column the parent's list
     * joins on. The parent side cascades persistence to this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_rota_cliente_pedido")
    private RotaClientePedido rotaClientePedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public RotaClientePedido getRotaClientePedido() {
        return rotaClientePedido;
    }

    public void setRotaClientePedido(RotaClientePedido rotaClientePedido) {
        this.rotaClientePedido = rotaClientePedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RotaClientePedidoPedido) || getIdentificador() == null) {
            return false;
        }
        // Only keys are compared, so two rows for the same Pedido and the same parent stay
        // distinct unless they share a key.
        return new EqualsBuilder().append(getIdentificador(), ((RotaClientePedidoPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
