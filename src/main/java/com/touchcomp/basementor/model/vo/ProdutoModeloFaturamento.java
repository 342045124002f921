/*
 * Persists a link row between one ModeloFiscalProduto and one Produto in
 * produto_modelo_faturamento, with an active flag and an update timestamp. A new instance starts
 * with ativo at 1. The timestamp can only be set here, since it has no getter. Equality and hash
 * rely only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "produto_modelo_faturamento")
public class ProdutoModeloFaturamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produto_modelo_faturamento")
    private Long identificador;

    // a product added to a fiscal model's or a model to a product's list is active
    private Short ativo = 1;

    /**
     * TIMESTAMP precision. Nothing in this class fills it, so callers must set it when they change
     * the row.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    /**
     * Many link rows may point to the same fiscal model; id_modelo_fiscal_produto holds its key
     * and may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_produto")
    private ModeloFiscalProduto modeloFiscalProduto;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscalProduto getModeloFiscalProduto() {
        return modeloFiscalProduto;
    }

    public void setModeloFiscalProduto(ModeloFiscalProduto modeloFiscalProduto) {
        this.modeloFiscalProduto = modeloFiscalProduto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getAtivo() {
        return ativo;
    }

    /**
     * Accepts any Short, including null, which overrides the default of 1 set at construction.
     */
    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Produto getProduto() {
        return produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances (null identifier) are never equal to another object, so two new links
        // to the same model and product stay distinct.
        if (!(other instanceof ProdutoModeloFaturamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProdutoModeloFaturamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the key only. It is constant for all unsaved instances and
        // changes after the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
