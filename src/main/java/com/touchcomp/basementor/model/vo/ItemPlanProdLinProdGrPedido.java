/*
 * Maps item_plan_prod_lin_prod_gr_pedido, the per-grade quantity attached to a planning item of
 * type ItemPlanejamentoProdLinProd. That planning item lists these rows through its
 * gradeItemPedido collection, mapped by the itemPlanejamentoProdLinProd field here. This field is
 * therefore the one whose value is written to the foreign key.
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
@Table(name = "item_plan_prod_lin_prod_gr_pedido")
public class ItemPlanProdLinProdGrPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_plan_prod_lin_prod_gr_pedido")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    /**
     * This is the owning side of the planning item's gradeItemPedido list. When adding a row to
     * that list, set this field too, or the row is saved with a null
     * id_item_planejamento_prod_lin_prod.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_planejamento_prod_lin_prod")
    private ItemPlanejamentoProdLinProd itemPlanejamentoProdLinProd;

    /**
     * The quantity is nullable with no default and is stored as given.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public ItemPlanejamentoProdLinProd getItemPlanejamentoProdLinProd() {
        return itemPlanejamentoProdLinProd;
    }

    public void setItemPlanejamentoProdLinProd(ItemPlanejamentoProdLinProd itemPlanejamentoProdLinProd) {
        this.itemPlanejamentoProdLinProd = itemPlanejamentoProdLinProd;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null key on this side the result is false, unless both references are the same
        // object.
        if (!(other instanceof ItemPlanProdLinProdGrPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanProdLinProdGrPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
