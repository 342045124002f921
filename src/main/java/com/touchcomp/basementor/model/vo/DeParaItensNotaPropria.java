/*
 * Stores one mapping in de_para_itens_nota_propria from a product code and description read from
 * XML to a Produto, together with a ModeloFiscal and a NaturezaOperacao. All three references are
 * many-to-one, so many mappings can share one Produto. Equality and hashing use the identifier
 * only.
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
@Table(name = "de_para_itens_nota_propria")
public class DeParaItensNotaPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_de_para_itens_nota_propria")
    private Long identificador;

    /**
     * No nullability is declared on this link or the two below, so each may be saved as null.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * codigoProdutoXml and descricaoProdutoXml are plain strings stored as set. Nothing here
     * enforces that one XML code maps to only one row.
     */
    private String codigoProdutoXml;

    private String descricaoProdutoXml;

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

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getCodigoProdutoXml() {
        return codigoProdutoXml;
    }

    public void setCodigoProdutoXml(String codigoProdutoXml) {
        this.codigoProdutoXml = codigoProdutoXml;
    }

    public String getDescricaoProdutoXml() {
        return descricaoProdutoXml;
    }

    public void setDescricaoProdutoXml(String descricaoProdutoXml) {
        this.descricaoProdutoXml = descricaoProdutoXml;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identifier the method returns false before comparing, so an unsaved mapping
        // equals only itself.
        if (!(other instanceof DeParaItensNotaPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DeParaItensNotaPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
