/*
 * Maps grupo_caracteristicas_item_pedido, linking a generated key to one CaracteristicaProduto,
 * with equality on the key only.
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
@Table(name = "grupo_caracteristicas_item_pedido")
public class GrupoCaracteristicasItemPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_caracteristicas_item_pedido")
    private Long identificador;

    /**
     * This many-to-one has no cascade, so the CaracteristicaProduto must already exist or be saved
     * separately, and removing this row leaves it untouched. The column is nullable by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_caracteristica_produto")
    private CaracteristicaProduto caracteristicaProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CaracteristicaProduto getCaracteristicaProduto() {
        return caracteristicaProduto;
    }

    public void setCaracteristicaProduto(CaracteristicaProduto caracteristicaProduto) {
        this.caracteristicaProduto = caracteristicaProduto;
    }

    /**
     * Two rows pointing to the same CaracteristicaProduto are still distinct unless their keys
     * match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoCaracteristicasItemPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoCaracteristicasItemPedido) other).getIdentificador()).isEquals();
    }

    /**
     * The hash follows the key, so it is not stable until the row is inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
