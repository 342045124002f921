/*
 * Stores, for one VariavelFormulaCalcFrete, a calculo string and a condicaoAplicacao string. Both
 * are kept as raw text; nothing here parses or evaluates them. Equality and hashing use only the
 * generated identificador.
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
@Table(name = "valor_variavel_formula_calc_frete")
public class ValorVariavelFormulaCalcFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valor_variavel_formula_calc_frete")
    private Long identificador;

    /**
     * Held as plain text without any length or format check in this class; the same applies to
     * condicaoAplicacao.
     */
    private String calculo;

    private String condicaoAplicacao;

    @ManyToOne
    @JoinColumn(name = "id_variavel_form_calc_frete")
    private VariavelFormulaCalcFrete variavelFormCalcFrete;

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

    public VariavelFormulaCalcFrete getVariavelFormCalcFrete() {
        return variavelFormCalcFrete;
    }

    public void setVariavelFormCalcFrete(VariavelFormulaCalcFrete variavelFormCalcFrete) {
        this.variavelFormCalcFrete = variavelFormCalcFrete;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances compare equal only to themselves because a null identifier returns
        // false here.
        if (!(other instanceof ValorVariavelFormulaCalcFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValorVariavelFormulaCalcFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier 1 hashes to 17*37+1 = 630, a null identifier to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
