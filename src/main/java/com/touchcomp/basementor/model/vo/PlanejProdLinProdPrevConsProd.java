/*
 * Stores one planning entry for a GradeCor: needed, stocked and missing quantities, a free-text
 * note, and a cascaded list of ItemPlanejProdLinProdPrevConsProd rows. The item rows are linked
 * through a join column named after this entity's key, so the parent's list writes the link, not a
 * field in the item. Equality and hashing follow the generated identifier alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "planej_prod_lin_prod_prev_cons_prod")
public class PlanejProdLinProdPrevConsProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_planej_prod_lin_prod_prev_cons_prod")
    private Long identificador;

    /**
     * Without mappedBy, the provider fills id_planej_prod_lin_prod_prev_cons_prod in the item
     * table from this list, and cascade ALL saves and deletes the items along with the parent. The
     * field has no initializer, so it is null on a new instance until a list is set.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_planej_prod_lin_prod_prev_cons_prod")
    private List<ItemPlanejProdLinProdPrevConsProd> itemPlanejProdLinProdPrevConsProd;

    /**
     * columnDefinition makes generated schema declare the note as text, not a length-bounded
     * string column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * qtdeFalta, qtdeNecessaria and qtdeEstoque are separate stored values; no method here derives
     * one from the others, so changing one leaves the rest as they were.
     */
    private Double qtdeFalta;

    /**
     * A many-to-one is fetched eagerly by default under JPA, so loading this entry also loads its
     * GradeCor.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    private Double qtdeNecessaria;

    private Double qtdeEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPlanejProdLinProdPrevConsProd> getItemPlanejProdLinProdPrevConsProd() {
        return itemPlanejProdLinProdPrevConsProd;
    }

    public void setItemPlanejProdLinProdPrevConsProd(List<ItemPlanejProdLinProdPrevConsProd> itemPlanejProdLinProdPrevConsProd) {
        this.itemPlanejProdLinProdPrevConsProd = itemPlanejProdLinProdPrevConsProd;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQtdeFalta() {
        return qtdeFalta;
    }

    public void setQtdeFalta(Double qtdeFalta) {
        this.qtdeFalta = qtdeFalta;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQtdeNecessaria() {
        return qtdeNecessaria;
    }

    public void setQtdeNecessaria(Double qtdeNecessaria) {
        this.qtdeNecessaria = qtdeNecessaria;
    }

    public Double getQtdeEstoque() {
        return qtdeEstoque;
    }

    public void setQtdeEstoque(Double qtdeEstoque) {
        this.qtdeEstoque = qtdeEstoque;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Same rule as the other entities: the same instance is equal, and otherwise both sides
        // need the same non-null identifier.
        if (!(other instanceof PlanejProdLinProdPrevConsProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanejProdLinProdPrevConsProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null identifier every unsaved instance hashes to the same 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
