/*
 * Holds quantity and value totals for one ItemProdNFCTe, linked by a many-to-one reference through
 * the id_item_prod_nf_cte column. The totals are stored as given, and nothing in this class sums
 * or recomputes them. Equality and hashing depend only on the generated identifier.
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
@Table(name = "item_prod_nfc_te_inf")
public class ItemProdNFCTeInf implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_prod_nfc_te_inf")
    private Long identificador;

    /**
     * Many-to-one, so one ItemProdNFCTe can have several of these rows, each pointing back to it
     * through this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_prod_nf_cte")
    private ItemProdNFCTe itemProdNFCte;

    /**
     * Both totals are boxed Double, so either may be null. As binary floating point, they can also
     * carry rounding error when summed repeatedly.
     */
    private Double quantidadeTotal;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemProdNFCTe getItemProdNFCte() {
        return itemProdNFCte;
    }

    public void setItemProdNFCte(ItemProdNFCTe itemProdNFCte) {
        this.itemProdNFCte = itemProdNFCte;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and unsaved rows before EqualsBuilder compares the two identifiers.
        if (!(other instanceof ItemProdNFCTeInf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemProdNFCTeInf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
