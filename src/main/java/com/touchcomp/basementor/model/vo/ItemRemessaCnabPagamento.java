/*
 * Maps table item_remessa_cnab_pagamento. It is the payment counterpart of
 * ItemRemessaCnabCobranca: it joins one RemessaCnabPagamento to one ItemBorderoPagamento and
 * carries nothing else but the generated id. equals and hashCode look at that id alone.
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
@Table(name = "item_remessa_cnab_pagamento")
public class ItemRemessaCnabPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_remessa_cnab_pagamento")
    private Long identificador;

    /**
     * Set this before saving. The id_remessa_cnab_pagamento foreign key is taken from this field
     * on insert, and no cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_remessa_cnab_pagamento")
    private RemessaCnabPagamento remessaCnabPagamento;

    /**
     * Column id_item_bordero has the same name as in ItemRemessaCnabCobranca, but here it refers
     * to ItemBorderoPagamento rows, since each entity maps its own table.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_bordero")
    private ItemBorderoPagamento itemBordero;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RemessaCnabPagamento getRemessaCnabPagamento() {
        return remessaCnabPagamento;
    }

    public void setRemessaCnabPagamento(RemessaCnabPagamento remessaCnabPagamento) {
        this.remessaCnabPagamento = remessaCnabPagamento;
    }

    public ItemBorderoPagamento getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoPagamento itemBordero) {
        this.itemBordero = itemBordero;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false when this id is null, so an unsaved instance equals nothing but itself.
        if (!(other instanceof ItemRemessaCnabPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemRemessaCnabPagamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the default HashCodeBuilder seed 17 and multiplier 37, id 12 hashes to 17*37+12 =
        // 641.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
