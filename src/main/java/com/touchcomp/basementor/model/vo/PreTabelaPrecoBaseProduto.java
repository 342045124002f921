/*
 * Persists one product line of a PreTabelaPrecoBase with cost and sale values, a profit margin,
 * commission and bonus percentages, and minimum and maximum bounds given both as percentages and
 * as values. Every number is stored exactly as set and no method here derives one from another.
 * Changing valorCusto therefore leaves valorVenda and margemLucro untouched until they are set
 * too.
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
@Table(name = "pre_tabela_preco_base_produto")
public class PreTabelaPrecoBaseProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_tabela_preco_base_produto")
    private Long identificador;

    /**
     * All numeric fields are boxed Double. They may be null, and unboxing a null into double
     * throws NullPointerException. Binary floating point also makes 0.1 + 0.2 come out as
     * 0.30000000000000004 rather than 0.3.
     */
    private Double margemLucro;

    private Double percBonusRep;

    private Double percComissaoPadrao;

    /**
     * percMinimo/percMaximo and vlrMinimo/vlrMaximo are independent pairs. No check here keeps a
     * minimum at or below its maximum, or keeps the percentage pair consistent with the value
     * pair.
     */
    private Double percMaximo;

    private Double percMinimo;

    /**
     * Only a setter exists for this link, and calling it is what fills the foreign key.
     * PreTabelaPrecoBase.produtos is the inverse side, so adding the row there alone leaves this
     * column null.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_tabela_preco_base")
    private PreTabelaPrecoBase preTabelaPrecoBase;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Double valorCusto;

    private Double valorVenda;

    private Double vlrMaximo;

    private Double vlrMinimo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getPercComissaoPadrao() {
        return percComissaoPadrao;
    }

    public void setPercComissaoPadrao(Double percComissaoPadrao) {
        this.percComissaoPadrao = percComissaoPadrao;
    }

    public Double getPercMaximo() {
        return percMaximo;
    }

    public void setPercMaximo(Double percMaximo) {
        this.percMaximo = percMaximo;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public void setPreTabelaPrecoBase(PreTabelaPrecoBase preTabelaPrecoBase) {
        this.preTabelaPrecoBase = preTabelaPrecoBase;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Double getVlrMaximo() {
        return vlrMaximo;
    }

    public void setVlrMaximo(Double vlrMaximo) {
        this.vlrMaximo = vlrMaximo;
    }

    public Double getVlrMinimo() {
        return vlrMinimo;
    }

    public void setVlrMinimo(Double vlrMinimo) {
        this.vlrMinimo = vlrMinimo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The id alone decides equality, so two lines for the same Produto with different ids are
        // different rows.
        if (!(other instanceof PreTabelaPrecoBaseProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreTabelaPrecoBaseProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
