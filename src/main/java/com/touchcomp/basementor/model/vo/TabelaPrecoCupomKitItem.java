/*
 * Maps tabela_preco_cupom_kit_item, one priced entry of a kit price table that points to an
 * ItemKitProd and holds its own valorVendaKit. It has no field back to TabelaPrecoCupomKit, so the
 * parent's list writes the id_tabela_preco_cupom_kit key and cascades saves and deletes to these
 * rows.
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
@Table(name = "tabela_preco_cupom_kit_item")
public class TabelaPrecoCupomKitItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_cupom_kit_item")
    private Long identificador;

    /**
     * No cascade is declared, so the referenced ItemKitProd must already exist before this row is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_kit_produtos")
    private ItemKitProd itemKitProdutos;

    private Double valorVendaKit;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemKitProd getItemKitProdutos() {
        return itemKitProdutos;
    }

    public void setItemKitProdutos(ItemKitProd itemKitProdutos) {
        this.itemKitProdutos = itemKitProdutos;
    }

    public Double getValorVendaKit() {
        return valorVendaKit;
    }

    public void setValorVendaKit(Double valorVendaKit) {
        this.valorVendaKit = valorVendaKit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means false unless other is this same object.
        if (!(other instanceof TabelaPrecoCupomKitItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoCupomKitItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the id, so it shifts when the database assigns one on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
