/*
 * Maps item_plan_prod_enc_prod_gr_pedido, a join row that assigns a quantity of one grade of an
 * order item to one planning item of type ItemPlanejamentoProdSobEnc. The three references are
 * independent many-to-one links without cascade, so each target must be saved before this row is
 * flushed. Equality and hashing use only the generated key.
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
@Table(name = "item_plan_prod_enc_prod_gr_pedido")
public class ItemPlanProdEncProdGrPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_plan_prod_enc_prod_gr_pedido")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    /**
     * The field's type is ItemPlanejamentoProdSobEnc, while the column is
     * id_item_planejamento_prod_enc_prod; the join column, not the type name, decides where the
     * key is written.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_planejamento_prod_enc_prod")
    private ItemPlanejamentoProdSobEnc itemPlanejamentoProdEncProd;

    /**
     * The quantity is nullable with no default, and nothing here checks it against the order
     * item's own quantity.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public ItemPlanejamentoProdSobEnc getItemPlanejamentoProdEncProd() {
        return itemPlanejamentoProdEncProd;
    }

    public void setItemPlanejamentoProdEncProd(ItemPlanejamentoProdSobEnc itemPlanejamentoProdEncProd) {
        this.itemPlanejamentoProdEncProd = itemPlanejamentoProdEncProd;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier on this side returns false, so unsaved rows are equal only to
        // themselves.
        if (!(other instanceof ItemPlanProdEncProdGrPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanProdEncProdGrPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
