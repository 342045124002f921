/*
 * Stores one GradeCor quantity line of an ItemPedidoAlmoxarifado as a JPA entity in
 * grade_item_pedido_almoxarifado. Each row also points to an AtendPedidoAlmoxItemGrade row. All
 * three references are many-to-one, so this table holds their foreign keys and several rows may
 * share one parent, grade or AtendPedidoAlmoxItemGrade. Identity is the database-generated key
 * alone, which equals and hashCode both read.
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
@Table(name = "grade_item_pedido_almoxarifado")
public class GradeItemPedidoAlmoxarifado implements Serializable {

    /**
     * With the IDENTITY strategy the database assigns this value on insert, so it stays null on a
     * new instance until it is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_pedido_almoxarifado")
    private Long identificador;

    /**
     * The field name and the join column differ (atendimentoPedAlmoxItemGrade against
     * id_atendimento_ped_almox_item_grade): JPQL uses the field name, native SQL uses the column.
     */
    @ManyToOne
    @JoinColumn(name = "id_atendimento_ped_almox_item_grade")
    private AtendPedidoAlmoxItemGrade atendimentoPedAlmoxItemGrade;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_pedido_almoxarifado")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    /**
     * A boxed Double with no default, so it is null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmoxItemGrade getAtendimentoPedAlmoxItemGrade() {
        return atendimentoPedAlmoxItemGrade;
    }

    public void setAtendimentoPedAlmoxItemGrade(AtendPedidoAlmoxItemGrade atendimentoPedAlmoxItemGrade) {
        this.atendimentoPedAlmoxItemGrade = atendimentoPedAlmoxItemGrade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A row with a null key can only match itself through the identity check above, so two
        // unsaved rows with identical fields stay unequal.
        if (!(other instanceof GradeItemPedidoAlmoxarifado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemPedidoAlmoxarifado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the key. With HashCodeBuilder's defaults of 17 and 37, a null
        // key gives 629 and key 5 gives 17*37+5 = 634, so the hash changes when persisting assigns
        // the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
