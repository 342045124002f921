/*
 * Records how much of one GradeItemPedido line is tied to one LoteFabricacao, in
 * grade_item_pedido_lote_fab. Both links are many-to-one, so one grade line can be spread over
 * several lots, each row with its own quantidade. Equality and hashing rest only on the generated
 * key.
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
@Table(name = "grade_item_pedido_lote_fab")
public class GradeItemPedidoLoteFab implements Serializable {

    /**
     * Null until the database assigns it on insert, so unsaved rows have no key to compare.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_pedido_lote_fab")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * A boxed Double with no default: it is null until set, and unboxing it earlier throws
     * NullPointerException.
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

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false here. A saved row compared with an unsaved one is also
        // unequal, because EqualsBuilder then compares a key with null.
        if (!(other instanceof GradeItemPedidoLoteFab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemPedidoLoteFab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's 17 and 37, key 12 hashes to 629+12 = 641 and a null key to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
