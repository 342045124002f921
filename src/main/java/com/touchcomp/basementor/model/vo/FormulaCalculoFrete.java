/*
 * Stores a freight calculation formula, made of a calculo string, a condicaoAplicacao string and
 * the list of VariavelFormulaCalcFrete rows that belong to it. The list is a one-to-many whose
 * foreign key is in the variable table, and each JPA operation on the formula cascades to those
 * rows. Nothing here parses or evaluates the two strings.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "formula_calculo_frete")
public class FormulaCalculoFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_formula_calculo_frete")
    private Long identificador;

    /**
     * Kept as plain text, and this class applies no syntax check to it.
     */
    private String calculo;

    private String condicaoAplicacao;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_formula_calculo_frete")
    private List<VariavelFormulaCalcFrete> variavelFormulaCalcFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCalculo() {
        return calculo;
    }

    public void setCalculo(String calculo) {
        this.calculo = calculo;
    }

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    /**
     * Returns the field's own list, so changes made through it are what gets flushed.
     */
    public List<VariavelFormulaCalcFrete> getVariavelFormulaCalcFrete() {
        return variavelFormulaCalcFrete;
    }

    public void setVariavelFormulaCalcFrete(List<VariavelFormulaCalcFrete> variavelFormulaCalcFrete) {
        this.variavelFormulaCalcFrete = variavelFormulaCalcFrete;
    }

    /**
     * Equal only for the same reference or the same non-null key, whatever the formula text.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormulaCalculoFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FormulaCalculoFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
