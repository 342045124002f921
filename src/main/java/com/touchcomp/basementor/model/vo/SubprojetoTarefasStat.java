/*
 * Maps subprojeto_tarefas_stat, a status record with a description and a completion percentage
 * that tasks reference through a many-to-one link. It holds no reference back to tasks. Equality
 * and hashing use the generated identificador.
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
@Table(name = "subprojeto_tarefas_stat")
public class SubprojetoTarefasStat implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subprojeto_tarefas_stat")
    private Long identificador;

    /**
     * Boxed Double with no range check here, so it can be null or any value the caller sets.
     */
    private Double percConclusao;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercConclusao() {
        return percConclusao;
    }

    public void setPercConclusao(Double percConclusao) {
        this.percConclusao = percConclusao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Compares identificador only, and only once it is non-null. A new, unsaved status equals
     * nothing but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubprojetoTarefasStat) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubprojetoTarefasStat) other).getIdentificador()).isEquals();
    }

    /**
     * Hash follows identificador, so it changes when the row is first inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
