/*
 * Maps table item_conciliacao_extrato to a JPA entity for one line attached to a
 * ConciliacaoBancariaDia through column id_conciliacao_bancaria_dia. It holds a date, a
 * description, an amount and two Short flags. ItemConciliacaoMovimento links to the same
 * ConciliacaoBancariaDia type, so one ConciliacaoBancariaDia can have rows in both tables.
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
@Table(name = "item_conciliacao_extrato")
public class ItemConciliacaoExtrato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_conciliacao_extrato")
    private Long identificador;

    /**
     * Fetched eagerly by JPA default. The foreign-key column is in this table and may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_conciliacao_bancaria_dia")
    private ConciliacaoBancariaDia conciliacaoBancariaDia;

    /**
     * conciliado and debCred are nullable Short columns. The class stores whatever value it is
     * given and checks no range.
     */
    private Short conciliado;

    /**
     * Stored with DATE precision, so any time part of the Date is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    private Short debCred;

    private String descricao;

    /**
     * A boxed Double, so a missing amount is null rather than 0. Unboxing it without a check
     * throws NullPointerException.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConciliacaoBancariaDia getConciliacaoBancariaDia() {
        return conciliacaoBancariaDia;
    }

    public void setConciliacaoBancariaDia(ConciliacaoBancariaDia conciliacaoBancariaDia) {
        this.conciliacaoBancariaDia = conciliacaoBancariaDia;
    }

    public Short getConciliado() {
        return conciliado;
    }

    public void setConciliado(Short conciliado) {
        this.conciliado = conciliado;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, one with a null key, equals only itself, even if every other field
        // matches.
        if (!(other instanceof ItemConciliacaoExtrato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemConciliacaoExtrato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key alone, consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
