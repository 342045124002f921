/*
 * JPA entity for table rota_cliente_pedido that owns a list of RotaClientePedidoPedido rows. The
 * join column id_rota_cliente_pedido on the child table is written from this side, and every
 * operation cascades to the children. Its text form is built from the key, and equality and
 * hashing also use only the key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "rota_cliente_pedido")
public class RotaClientePedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rota_cliente_pedido")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_rota_cliente_pedido")
    private List<RotaClientePedidoPedido> rotaClientePedidoPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<RotaClientePedidoPedido> getRotaClientePedidoPedido() {
        return rotaClientePedidoPedido;
    }

    public void setRotaClientePedidoPedido(List<RotaClientePedidoPedido> rotaClientePedidoPedido) {
        this.rotaClientePedidoPedido = rotaClientePedidoPedido;
    }

    @Override
    public String toString() {
        // This passes a one-slot pattern and the key to ToolBaseMethodsVO.toString, so an unsaved
        // instance is rendered from a null key.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RotaClientePedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RotaClientePedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
