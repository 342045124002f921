/*
 * Persists a JPA entity that links one payment condition to one scaled price-table variation and
 * stores a commission percentage for that pair. Both links are many-to-one join columns, so many
 * rows may point at the same condition or at the same variation. Identity rests on the
 * database-generated key alone, not on the linked objects or the percentage.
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
@Table(name = "cond_pag_var_tab_preco_esc")
public class CondPagVarTabPrecoEsc implements Serializable {

    /**
     * Null until the row is inserted, because IDENTITY generation leaves the key to the database
     * column at insert time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cond_pag_var_tab_preco_esc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    private Double percComissao;

    @ManyToOne
    @JoinColumn(name = "id_variacao_tab_preco_escalonada")
    private VariacaoTabPrecoEscalonada variacaoTabPrecoEscalonada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public void setVariacaoTabPrecoEscalonada(VariacaoTabPrecoEscalonada variacaoTabPrecoEscalonada) {
        this.variacaoTabPrecoEscalonada = variacaoTabPrecoEscalonada;
    }

    /**
     * Two distinct unsaved instances are never equal, because a null key returns false before any
     * comparison; once saved, a subclass instance with the same key also compares equal through
     * the instanceof check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CondPagVarTabPrecoEsc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CondPagVarTabPrecoEsc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
