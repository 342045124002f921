/*
 * Persists one member of a similar-products group as a row of produtos_similares_itens that points
 * to one Produto. The foreign key to its group is written by the owning ProdutosSimilares list,
 * since this class has no field for it. It displays itself as its product and compares by its
 * generated key.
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
@Table(name = "produtos_similares_itens")
public class ProdutosSimilaresItens implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produtos_similares_itens")
    private Long identificador;

    /**
     * Nullable many-to-one with no cascade, so the Produto must already exist when the item is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public String toString() {
        // Passes the Produto object itself into the {0} pattern, so the text depends on how
        // Produto renders itself. A null product is handed to the helper as it is.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getProduto()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only saved items with equal keys are equal, even if they point to the same product.
        if (!(other instanceof ProdutosSimilaresItens) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProdutosSimilaresItens) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone and changes once the item is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
