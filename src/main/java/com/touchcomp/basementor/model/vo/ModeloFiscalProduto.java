/*
 * Maps modelo_fiscal_produto as a JPA entity that ties one ModeloFiscal to a list of
 * ProdutoModeloFaturamento rows. The list is the inverse side of a one-to-many, so the foreign key
 * lives on the items. Every persistence operation on this object cascades to the items in it.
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
@Table(name = "modelo_fiscal_produto")
public class ModeloFiscalProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_produto")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * The items own the link through their modeloFiscalProduto field. Adding an item here without
     * also setting that field on the item stores no link. Cascade ALL means saving or removing
     * this object saves or removes the listed items too.
     */
    @OneToMany(mappedBy = "modeloFiscalProduto", cascade = CascadeType.ALL)
    private List<ProdutoModeloFaturamento> produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by callers go straight into the
     * mapped collection. It is null on a new instance until set.
     */
    public List<ProdutoModeloFaturamento> getProduto() {
        return produto;
    }

    public void setProduto(List<ProdutoModeloFaturamento> produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Reference identity aside, only saved instances with the same identifier are equal.
        if (!(other instanceof ModeloFiscalProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier alone.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
