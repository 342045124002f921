/*
 * Maps atend_ped_item_grade_nec_compra rows as a JPA entity holding only a generated identifier
 * and a foreign key to one NecessidadeCompra. Equality and hash follow the identifier.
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
@Table(name = "atend_ped_item_grade_nec_compra")
public class AtendPedItemGradeNecCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atend_ped_item_grade_nec_compra")
    private Long identificador;

    /**
     * There is no cascade, so the NecessidadeCompra must be saved before this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_necessidade_compra")
    private NecessidadeCompra necessidadeCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NecessidadeCompra getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) equals only itself.
        if (!(other instanceof AtendPedItemGradeNecCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtendPedItemGradeNecCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier, 629 when it is null, so it changes after the first
        // save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
