/*
 * Maps one pre_faturamento_ped_item row: an ItemPedido taken into a PreFaturamentoPed with a
 * fiscal model, a total quantity, Short settings for generating financials and moving stock, and
 * grade rows. The item is linked to its header by its own preFaturamentoPed field, and its grades
 * are linked by their preFaturamentoPedItem field, with all operations cascaded to them. Equality
 * and hashing use only the generated identificador.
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
@Table(name = "pre_faturamento_ped_item")
public class PreFaturamentoPedItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_faturamento_ped_item")
    private Long identificador;

    /**
     * Stored as a Short code with no check here; movimentarEstoque below is handled the same way.
     */
    private Short gerarFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    private Short movimentarEstoque;

    /**
     * The owning side of PreFaturamentoPed's item list; the row joins its header only when this is
     * set.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_ped")
    private PreFaturamentoPed preFaturamentoPed;

    /**
     * Null on a new instance until set or loaded; cascade ALL saves and removes the grades with
     * this item, but each grade needs its own back reference.
     */
    @OneToMany(mappedBy = "preFaturamentoPedItem", cascade = CascadeType.ALL)
    private List<PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade;

    /**
     * A plain Double, not computed from the grade quantities by any code here.
     */
    private Double quantidadeTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }

    public List<PreFaturamentoPedItemGrade> getPreFaturamentoPedItemGrade() {
        return preFaturamentoPedItemGrade;
    }

    public void setPreFaturamentoPedItemGrade(List<PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade) {
        this.preFaturamentoPedItemGrade = preFaturamentoPedItemGrade;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved items compare equal only to themselves; saved ones match on identificador.
        if (!(other instanceof PreFaturamentoPedItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreFaturamentoPedItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses identificador alone, so the value moves when the database assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
