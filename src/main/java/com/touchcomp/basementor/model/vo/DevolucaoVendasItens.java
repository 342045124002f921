/*
 * Maps one returned line of a DevolucaoVendas. It owns the foreign key to the parent return and
 * two optional item links, one to an ItemNotaFiscalPropria and one to an ItemNotaTerceiros, and it
 * holds the quantity to give back.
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
@Table(name = "devolucao_vendas_itens")
public class DevolucaoVendasItens implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_devolucao_vendas_itens")
    private Long identificador;

    /**
     * Owning side for the parent's devolucaoItens list, which is mappedBy this field. If it is
     * left unset, id_devolucao_vendas stays empty even when the parent cascades the insert.
     */
    @ManyToOne
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    /**
     * The two item links use separate columns, and the class sets no rule on whether one, both or
     * neither is filled. Code that reads a line should check each link for null.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_propria")
    private ItemNotaFiscalPropria itemNotaPropria;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * Being a boxed Double, it may be null, and fractional quantities are stored as binary
     * floating point.
     */
    private Double qtdeDevolver;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public ItemNotaFiscalPropria getItemNotaPropria() {
        return itemNotaPropria;
    }

    public void setItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
        this.itemNotaPropria = itemNotaPropria;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public Double getQtdeDevolver() {
        return qtdeDevolver;
    }

    public void setQtdeDevolver(Double qtdeDevolver) {
        this.qtdeDevolver = qtdeDevolver;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The item and quantity play no part here: only equal, non-null keys make two lines equal.
        if (!(other instanceof DevolucaoVendasItens) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DevolucaoVendasItens) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
