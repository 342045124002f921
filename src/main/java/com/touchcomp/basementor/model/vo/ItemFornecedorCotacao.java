/*
 * Maps a row of item_fornecedor_cotacao to a JPA entity linking a Produto to a FornecedorCotacao,
 * with a Short flag and a text field kept alongside. Equality and hashing compare only the key the
 * database generates on insert.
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
@Table(name = "item_fornecedor_cotacao")
public class ItemFornecedorCotacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_fornecedor_cotacao")
    private Long identificador;

    /**
     * No cascade is set on this link or on fornecedorCotacao, so the Produto and FornecedorCotacao
     * must already be persisted or managed when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private String justficativaPreferencial;

    @ManyToOne
    @JoinColumn(name = "id_fornecedor_cotacao")
    private FornecedorCotacao fornecedorCotacao;

    /**
     * Stored as a nullable Short with no values checked here; null, 0 and any other number are all
     * accepted by the setter.
     */
    private Short aquisicaoPreferencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public FornecedorCotacao getFornecedorCotacao() {
        return fornecedorCotacao;
    }

    public void setFornecedorCotacao(FornecedorCotacao fornecedorCotacao) {
        this.fornecedorCotacao = fornecedorCotacao;
    }

    public String getJustficativaPreferencial() {
        return justficativaPreferencial;
    }

    public void setJustficativaPreferencial(String justficativaPreferencial) {
        this.justficativaPreferencial = justficativaPreferencial;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose key is null, is unequal to any other object.
        if (!(other instanceof ItemFornecedorCotacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemFornecedorCotacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key hashes to 629 under HashCodeBuilder's 17 and 37; a key of 10 gives 639.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
