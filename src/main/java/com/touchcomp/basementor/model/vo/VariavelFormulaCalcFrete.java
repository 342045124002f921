/*
 * JPA entity for table variavel_formula_calc_frete that pairs a description with a list of
 * ValorVariavelFormulaCalcFrete children. All persistence operations cascade to those children.
 * Equality and hashing use only the generated id.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "variavel_formula_calc_frete")
public class VariavelFormulaCalcFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_variavel_formula_calc_frete")
    private Long identificador;

    private String descricao;

    /**
     * The child field variavelFormCalcFrete holds the foreign key, so that field must point back
     * to this instance on each child for the link to be saved. CascadeType.ALL saves and deletes
     * the children together with this variable.
     */
    @OneToMany(mappedBy = "variavelFormCalcFrete", cascade = CascadeType.ALL)
    private List<ValorVariavelFormulaCalcFrete> valoresVariavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ValorVariavelFormulaCalcFrete> getValoresVariavel() {
        return valoresVariavel;
    }

    public void setValoresVariavel(List<ValorVariavelFormulaCalcFrete> valoresVariavel) {
        this.valoresVariavel = valoresVariavel;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances with a null id are never equal to any other object, only to themselves
        // through the identity check above.
        if (!(other instanceof VariavelFormulaCalcFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VariavelFormulaCalcFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
