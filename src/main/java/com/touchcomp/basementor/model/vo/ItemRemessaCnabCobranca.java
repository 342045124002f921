/*
 * Maps table item_remessa_cnab_cobranca, a link row joining one RemessaCnabCobranca to one
 * ItemBorderoCobranca by their foreign keys. It holds no data of its own beyond the generated id,
 * which alone decides equals and hashCode.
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
@Table(name = "item_remessa_cnab_cobranca")
public class ItemRemessaCnabCobranca implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_remessa_cnab_cobranca")
    private Long identificador;

    /**
     * Owning side of the link: column id_remessa_cnab_cobranca is written from this field, so
     * setting it here is what places the row under a RemessaCnabCobranca. No cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_remessa_cnab_cobranca")
    private RemessaCnabCobranca remessaCnabCobranca;

    /**
     * Column id_item_bordero is filled from this reference on insert. The ItemBorderoCobranca must
     * already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_bordero")
    private ItemBorderoCobranca itemBordero;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RemessaCnabCobranca getRemessaCnabCobranca() {
        return remessaCnabCobranca;
    }

    public void setRemessaCnabCobranca(RemessaCnabCobranca remessaCnabCobranca) {
        this.remessaCnabCobranca = remessaCnabCobranca;
    }

    public ItemBorderoCobranca getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoCobranca itemBordero) {
        this.itemBordero = itemBordero;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, and the other object's id is read through its
        // getter, so only the two ids decide the result.
        if (!(other instanceof ItemRemessaCnabCobranca) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemRemessaCnabCobranca) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the default seed 17 and multiplier 37, id 4 hashes to 17*37+4 = 633 and a null id
        // to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
