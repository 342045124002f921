/*
 * Maps tabela_preco_cupom_kit, which prices a KitProdutos with a sale value and a list of per-item
 * entries. The item list is owned from this side, so saving, merging or deleting the kit is
 * cascaded to its TabelaPrecoCupomKitItem rows. Equality rests only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tabela_preco_cupom_kit")
public class TabelaPrecoCupomKit implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_cupom_kit")
    private Long identificador;

    /**
     * Unidirectional one-to-many: the foreign key id_tabela_preco_cupom_kit lives in the item
     * table but is written from this list. The items carry no back-reference, so an item is linked
     * to a kit only by adding it here.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_tabela_preco_cupom_kit")
    private List<TabelaPrecoCupomKitItem> itensTabelaPrecoCPKit;

    /**
     * Many kit prices may point at one KitProdutos, and nothing is cascaded, so the kit must
     * already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_kit_produtos")
    private KitProdutos kitProdutos;

    private Double valorVendaKit;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<TabelaPrecoCupomKitItem> getItensTabelaPrecoCPKit() {
        return itensTabelaPrecoCPKit;
    }

    public void setItensTabelaPrecoCPKit(List<TabelaPrecoCupomKitItem> itensTabelaPrecoCPKit) {
        this.itensTabelaPrecoCPKit = itensTabelaPrecoCPKit;
    }

    public KitProdutos getKitProdutos() {
        return kitProdutos;
    }

    public void setKitProdutos(KitProdutos kitProdutos) {
        this.kitProdutos = kitProdutos;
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
        // Unsaved kits compare equal only to themselves.
        if (!(other instanceof TabelaPrecoCupomKit) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoCupomKit) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
