/*
 * Maps atend_ped_almox_item_grade_nec_comp rows as a JPA entity whose only data is a generated
 * identifier and a foreign key to one AtendPedidoAlmoxItemGrade. Equality and hash follow the
 * identifier.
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
@Table(name = "atend_ped_almox_item_grade_nec_comp")
public class AtendPedAlmoxItemGradeNecComp implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atend_ped_almox_item_grade_nec_comp")
    private Long identificador;

    /**
     * This is the owning side of the link and has no cascade, so the referenced grade row must
     * already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_atend_pedido_almox_item_grade")
    private AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmoxItemGrade getAtendPedidoAlmoxItemGrade() {
        return atendPedidoAlmoxItemGrade;
    }

    public void setAtendPedidoAlmoxItemGrade(AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade) {
        this.atendPedidoAlmoxItemGrade = atendPedidoAlmoxItemGrade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identifier, only the same reference counts as equal.
        if (!(other instanceof AtendPedAlmoxItemGradeNecComp) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtendPedAlmoxItemGradeNecComp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes from 629 once the id is assigned, so keep unsaved instances out of
        // hash-based collections.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
