/*
 * Stores one item_unidade_medida row linking a Produto, through id_produto, to an UnidadeMedida,
 * through id_unidade_medida, with a Double conversion factor. Its text form comes from the linked
 * unit rather than the key. Equality and hashing still use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "item_unidade_medida")
public class ItemUnidadeMedida implements Serializable {

    /**
     * Generated on insert via IDENTITY, so new instances hold null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_unidade_medida")
    private Long identificador;

    /**
     * A nullable Double with no check against zero. Any division by it elsewhere must guard that
     * case.
     */
    private Double fatorConversao;

    /**
     * The foreign key to the product is written from this field when the row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    /**
     * The unit object goes into the helper's single placeholder, so the output depends on
     * UnidadeMedida's own text form, not on this item's key.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{unidadeMedida});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two items naming the same unit are still unequal unless they share a non-null key.
        if (!(other instanceof ItemUnidadeMedida) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemUnidadeMedida) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash ignores the unit and the factor. For example, key 4 gives 633, and a null key
        // gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
