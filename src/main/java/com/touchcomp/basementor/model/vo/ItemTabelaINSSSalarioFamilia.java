/*
 * Stores one item_tabela_inss_salario_familia row with three nullable Double values. Unlike the
 * other table items, it declares no link to a parent table, so rows stand on their own here.
 * Equality and hashing depend only on the database-generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_tabela_inss_salario_familia")
public class ItemTabelaINSSSalarioFamilia implements Serializable {

    /**
     * Generated by the database on insert, so it stays null until the first save completes.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_tabela_inss_salario_familia")
    private Long identificador;

    /**
     * The mapping has no join column, so the row carries no parent reference of its own.
     */
    private Double indice;

    /**
     * This and the next value are nullable wrappers with no range or ordering check. Any lookup
     * across rows must handle null and equal values.
     */
    private Double valorAte;

    private Double valorSalarioFamilia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    public Double getValorSalarioFamilia() {
        return valorSalarioFamilia;
    }

    public void setValorSalarioFamilia(Double valorSalarioFamilia) {
        this.valorSalarioFamilia = valorSalarioFamilia;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances without a key compare equal only to themselves, even if all three values
        // match.
        if (!(other instanceof ItemTabelaINSSSalarioFamilia) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemTabelaINSSSalarioFamilia) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash moves from 629, with no key, to 629 plus the key's hash once a key exists. For
        // example, key 7 gives 636.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
