/*
 * Maps analise_pr_venda_prod_cen rows to a scenario entry holding an integer scenario choice and a
 * numeric result. The entry is linked to analyses only through AnalisePrVendaProd's join table,
 * and identity rests on the generated key.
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
@Table(name = "analise_pr_venda_prod_cen")
public class AnalisePrVendaProdCen implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_pr_venda_prod_cen")
    private Long identificador;

    /**
     * Neither field has a default, so a new scenario persists null for both unless the setters
     * run, and unboxing them then throws NullPointerException.
     */
    private Integer cenarioEscolhido;

    private Double resultado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getResultado() {
        return resultado;
    }

    public void setResultado(Double resultado) {
        this.resultado = resultado;
    }

    public Integer getCenarioEscolhido() {
        return cenarioEscolhido;
    }

    public void setCenarioEscolhido(Integer cenarioEscolhido) {
        this.cenarioEscolhido = cenarioEscolhido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved scenario equals only itself, so contains on a list of cenarios finds it only
        // by the same reference.
        if (!(other instanceof AnalisePrVendaProdCen) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrVendaProdCen) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
