/*
 * Maps subprojeto_tarefas_resp, a link row that ties one Pessoa to one SubprojetoTarefas. Its
 * subprojetoTarefas field owns the foreign key behind SubprojetoTarefas.responsaveis. Equality and
 * hashing rest on the generated identificador.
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
@Table(name = "subprojeto_tarefas_resp")
public class SubprojetoTarefasResp implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subprojeto_tarefas_resp")
    private Long identificador;

    /**
     * No cascade on this reference, so the Pessoa must already be persisted when this row is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * This field, not the parent's list, writes id_subprojeto_tarefas. Set it whenever the row is
     * added to a task's responsaveis.
     */
    @ManyToOne
    @JoinColumn(name = "id_subprojeto_tarefas")
    private SubprojetoTarefas subprojetoTarefas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public void setSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas) {
        this.subprojetoTarefas = subprojetoTarefas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * Unsaved rows compare equal only to themselves, because a null identificador returns false
     * before any comparison.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubprojetoTarefasResp) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubprojetoTarefasResp) other).getIdentificador()).isEquals();
    }

    /**
     * Derived from identificador only, so the hash differs before and after insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
