/*
 * Maps a row of item_pedido_almoxarifado that links a Produto to a PedidoAlmoxarifado with a total
 * quantity, a cost center, a link to AtendPedidoAlmoxItem, free-text notes and grade rows. Saving
 * it cascades to its grades; every other reference is a plain foreign key, and equality rests only
 * on the generated key.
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
@Table(name = "item_pedido_almoxarifado")
public class ItemPedidoAlmoxarifado implements Serializable {

    /**
     * Null until the database generates it on insert (IDENTITY); equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_pedido_almoxarifado")
    private Long identificador;

    /**
     * No cascade: a linked AtendPedidoAlmoxItem must already be persisted, and clearing this field
     * only nulls the foreign key in this table.
     */
    @ManyToOne
    @JoinColumn(name = "id_atend_pedido_almox_item")
    private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Owned by GradeItemPedidoAlmoxarifado's itemPedidoAlmoxarifado field, so each grade must
     * point back to this item for the link to be stored; the list starts null, so callers must set
     * it before adding to it.
     */
    @OneToMany(mappedBy = "itemPedidoAlmoxarifado", cascade = CascadeType.ALL)
    private List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado;

    /**
     * Stored in a text column, so no varchar length is set for it here.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_pedido_almoxarifado")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * A boxed Double, null when unset; nothing here checks it against the grade quantities.
     */
    private Double quantidadeTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<GradeItemPedidoAlmoxarifado> getGradesItensAlmoxarifado() {
        return gradesItensAlmoxarifado;
    }

    public void setGradesItensAlmoxarifado(List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado) {
        this.gradesItensAlmoxarifado = gradesItensAlmoxarifado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    /**
     * A new item with a null key equals only itself; saved items compare by key alone, so two with
     * key 9 are equal whatever their produto or quantity.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemPedidoAlmoxarifado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPedidoAlmoxarifado) other).getIdentificador()).isEquals();
    }

    /**
     * Built only from the key, so the hash differs before and after insert and the item should
     * enter hash-based collections only once saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
