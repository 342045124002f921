/*
 * Maps the fase_produtiva_tp_recurso table to a JPA entity with an active flag, an hour quantity
 * and a resource quantity. FaseProdutiva links rows here through its own join column, and this
 * class keeps no reference back to the phase. toString is not overridden, so it stays Object's
 * default.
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
@Table(name = "fase_produtiva_tp_recurso")
public class FaseProdutivaTpRecurso implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fase_produtiva_tp_recurso")
    private Long identificador;

    /**
     * Numeric flag whose values are neither defined nor checked in this class.
     */
    private Integer ativo;

    /**
     * Both quantities are nullable Double wrappers, so code that unboxes them must handle null.
     */
    private Double quantidadeHoras;

    private Double quantidadeRecursos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public Double getQuantidadeHoras() {
        return quantidadeHoras;
    }

    public void setQuantidadeHoras(Double quantidadeHoras) {
        this.quantidadeHoras = quantidadeHoras;
    }

    public Double getQuantidadeRecursos() {
        return quantidadeRecursos;
    }

    public void setQuantidadeRecursos(Double quantidadeRecursos) {
        this.quantidadeRecursos = quantidadeRecursos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any object that is not this type, and for this instance whenever its
        // identifier is null.
        if (!(other instanceof FaseProdutivaTpRecurso) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FaseProdutivaTpRecurso) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
