/*
 * Stores one product line of a sales forecast in prev_vendas_produto_produto: the product,
 * quantity, unit value and total, tied to its header by id_prev_vendas_produto. This side owns
 * that foreign key, so the header's prevVendasProdutoProduto list is saved with correct links only
 * when setPrevVendasProduto has been called on each line. Lines are compared by their generated
 * key only.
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
@Table(name = "prev_vendas_produto_produto")
public class PrevVendasProdutoProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_vendas_produto_produto")
    private Long identificador;

    /**
     * Owning side of the header's list: the value set here is what fills id_prev_vendas_produto on
     * insert or update.
     */
    @ManyToOne
    @JoinColumn(name = "id_prev_vendas_produto")
    private PrevVendasProduto prevVendasProduto;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * The three amounts are stored as given. Nothing here derives valorTotal from quantidade and
     * valorUnitario, so a caller that changes one must keep the others consistent; the Double
     * wrappers also allow null columns.
     */
    private Double quantidade;

    private Double valorTotal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setPrevVendasProduto(PrevVendasProduto prevVendasProduto) {
        this.prevVendasProduto = prevVendasProduto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A line without a key equals only itself, so two new lines for the same product are kept
        // apart in collections until saved.
        if (!(other instanceof PrevVendasProdutoProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevVendasProdutoProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
