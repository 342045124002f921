/*
 * Maps one order returned under a DevolucaoPedComercio. It is a join row whose two owning
 * many-to-one links, to the return and to a PedidoComercio, hold the foreign keys.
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
@Table(name = "devolucao_ped_comercio_pedidos")
public class DevolucaoPedComercioPedidos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_devolucao_ped_comercio_pedidos")
    private Long identificador;

    /**
     * Back reference for the parent's pedidosDevolvidos list. That list is mappedBy this field, so
     * only a value set here reaches id_devolucao_ped_comercio.
     */
    @ManyToOne
    @JoinColumn(name = "id_devolucao_ped_comercio")
    private DevolucaoPedComercio devolucaoPedComercio;

    /**
     * Stored in id_pedido_comercio. Nothing in this mapping stops two rows of one return from
     * naming the same order.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
        this.devolucaoPedComercio = devolucaoPedComercio;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The key alone decides equality, so two rows for the same order with different keys are
        // unequal.
        if (!(other instanceof DevolucaoPedComercioPedidos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DevolucaoPedComercioPedidos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
