/*
 * Maps at_form_itens_lin_prod rows as JPA entities, each with a foreign key to its parent
 * AtualizacaoFormulacoesLinProd and two separate foreign keys to Produto. Nothing here cascades,
 * so the parent and both products must already be saved. Equality and hash follow only the
 * generated identifier.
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

/**
 * An item of an update of the formulations: the product they used, the one put in its place and
 * the adjustment of its quantity, in percent.
 */
@Entity
@Table(name = "at_form_itens_lin_prod")
public class AtFormItensLinProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_at_form_itens_lin_prod")
    private Long identificador;

    /**
     * This is the owning side of the link to the parent, so setting this field is what fills the
     * id_atualizacao_formulacoes_lin_prod column.
     */
    @ManyToOne
    @JoinColumn(name = "id_atualizacao_formulacoes_lin_prod")
    private AtualizacaoFormulacoesLinProd atualizacaoFormulacoes;

    /**
     * Both product fields point at the same Produto type and are told apart only by their join
     * columns; either may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto_anterior")
    private Produto produtoAnterior;

    @ManyToOne
    @JoinColumn(name = "id_produto_atual")
    private Produto produtoAtual;

    /**
     * Starts at 0.0, so a new item reads zero instead of null, although the setter still accepts
     * null. The value is stored as given, and no computation uses it here.
     */
    private Double percReajuste = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtualizacaoFormulacoesLinProd getAtualizacaoFormulacoes() {
        return atualizacaoFormulacoes;
    }

    public void setAtualizacaoFormulacoes(AtualizacaoFormulacoesLinProd atualizacaoFormulacoes) {
        this.atualizacaoFormulacoes = atualizacaoFormulacoes;
    }

    public Produto getProdutoAnterior() {
        return produtoAnterior;
    }

    public void setProdutoAnterior(Produto produtoAnterior) {
        this.produtoAnterior = produtoAnterior;
    }

    public Produto getProdutoAtual() {
        return produtoAtual;
    }

    public void setProdutoAtual(Produto produtoAtual) {
        this.produtoAtual = produtoAtual;
    }

    public Double getPercReajuste() {
        return percReajuste;
    }

    public void setPercReajuste(Double percReajuste) {
        this.percReajuste = percReajuste;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means only the same reference is equal; another class is never equal.
        if (!(other instanceof AtFormItensLinProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtFormItensLinProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 for a null id and changes once the database assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
