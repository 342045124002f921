/*
 * Maps atend_pedido_almox_item rows as a JPA entity: one item of an AtendPedidoAlmox, linked to an
 * ItemPedidoAlmoxarifado and owning a list of AtendPedidoAlmoxItemGrade rows that cascade from it.
 * The parent link is a plain foreign key on this side. Identity, hash and toString rest on the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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

@Entity
@Table(name = "atend_pedido_almox_item")
public class AtendPedidoAlmoxItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atend_pedido_almox_item")
    private Long identificador;

    /**
     * This is the inverse side: each grade must set its atendPedidoAlmoxItem reference to this
     * item, or its foreign key stays empty. CascadeType.ALL saves and deletes the grades together
     * with the item. The list starts empty.
     */
    @OneToMany(mappedBy = "atendPedidoAlmoxItem", cascade = CascadeType.ALL)
    private List<AtendPedidoAlmoxItemGrade> atendPedAlmoxGrades = new ArrayList<>();

    /**
     * This is the owning side of the parent link, so this field alone decides which
     * AtendPedidoAlmox the row belongs to in the database.
     */
    @ManyToOne
    @JoinColumn(name = "id_atend_pedido_almox")
    private AtendPedidoAlmox atendPedidoAlmox;

    /**
     * There is no cascade, so the order item must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_pedido_almoxarifado")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AtendPedidoAlmoxItemGrade> getAtendPedAlmoxGrades() {
        return atendPedAlmoxGrades;
    }

    public void setAtendPedAlmoxGrades(List<AtendPedidoAlmoxItemGrade> atendPedAlmoxGrades) {
        this.atendPedAlmoxGrades = atendPedAlmoxGrades;
    }

    /**
     * Sets only this side and does not add the item to the parent's list, so callers add it there
     * as well when the in-memory list must match.
     */
    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    @Override
    public String toString() {
        // The text is built from the identifier alone, which is null before saving.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item (null id) equals only itself.
        if (!(other instanceof AtendPedidoAlmoxItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtendPedidoAlmoxItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier, 629 when it is null, so it changes on the first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
