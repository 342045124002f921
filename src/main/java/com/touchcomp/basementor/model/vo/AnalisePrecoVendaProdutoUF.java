/*
 * Persists one per-state slice of a sales-price analysis. It points to its parent
 * AnalisePrecoVendaProduto and to a UnidadeFederativa, and owns a cascaded list of
 * AnalisePrecoVendaProdModFiscal rows. The parent's list is mapped by this class's
 * analisePrecoVendaProd field, and this class's list is mapped by the fiscal rows'
 * analisePrecoVendaProdUF field, so each level needs its back-reference set before saving.
 * Equality uses the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "analise_preco_venda_produto_uf")
public class AnalisePrecoVendaProdutoUF implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_preco_venda_produto_uf")
    private Long identificador;

    /**
     * Cascade ALL carries persist, merge and remove to each fiscal row, while those rows hold the
     * foreign key.
     */
    @OneToMany(mappedBy = "analisePrecoVendaProdUF", cascade = CascadeType.ALL)
    private List<AnalisePrecoVendaProdModFiscal> analisePrecoVendProdModFiscal;

    /**
     * Owning side of the parent link, filled only through setAnalisePrecoVendaProd, since no
     * getter is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_preco_venda_prod")
    private AnalisePrecoVendaProduto analisePrecoVendaProd;

    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AnalisePrecoVendaProdModFiscal> getAnalisePrecoVendProdModFiscal() {
        return analisePrecoVendProdModFiscal;
    }

    public void setAnalisePrecoVendProdModFiscal(List<AnalisePrecoVendaProdModFiscal> analisePrecoVendProdModFiscal) {
        this.analisePrecoVendProdModFiscal = analisePrecoVendProdModFiscal;
    }

    public void setAnalisePrecoVendaProd(AnalisePrecoVendaProduto analisePrecoVendaProd) {
        this.analisePrecoVendaProd = analisePrecoVendaProd;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    /**
     * The text is the state reference put through the "{0}" pattern, so it depends on
     * UnidadeFederativa's own string form.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getUf()});
    }

    /**
     * Same reference or equal non-null key; two unsaved slices for the same state are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalisePrecoVendaProdutoUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrecoVendaProdutoUF) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
