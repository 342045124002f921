/*
 * Maps subprojeto_tarefas: one task of a Subprojeto, with text fields, a status row and two child
 * lists. The responsaveis list holds the people attached to the task, and temposExecucao holds its
 * start and end date ranges. Both child types own their id_subprojeto_tarefas foreign key, and
 * persist, merge and remove carry over to them from the task. Equality and hashing rest only on
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "subprojeto_tarefas")
public class SubprojetoTarefas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subprojeto_tarefas")
    private Long identificador;

    private String descricaoTarefa;

    private Integer indice;

    /**
     * Declared as a text column, so the length is not bounded like a default varchar column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Each SubprojetoTarefasResp must point back here through setSubprojetoTarefas, because that
     * field writes the foreign key. Adding it to this list alone leaves the column empty. Removing
     * from the list does not delete the row.
     */
    @OneToMany(mappedBy = "subprojetoTarefas", cascade = CascadeType.ALL)
    private List<SubprojetoTarefasResp> responsaveis = new ArrayList<>();

    /**
     * Owning side of Subprojeto.subprojetoTarefas: this field is what fills id_subprojeto.
     */
    @ManyToOne
    @JoinColumn(name = "id_subprojeto")
    private Subprojeto subprojeto;

    /**
     * No cascade: the status row is not saved along with the task, so it must already be stored
     * when the task is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_subprojeto_tarefas_stat")
    private SubprojetoTarefasStat subprojetoTarefasStat;

    /**
     * Same rule as responsaveis: each SubprojetoTarefasTempo needs its back reference set, or
     * id_subprojeto_tarefas stays empty.
     */
    @OneToMany(mappedBy = "subprojetoTarefas", cascade = CascadeType.ALL)
    private List<SubprojetoTarefasTempo> temposExecucao = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDescricaoTarefa(String descricaoTarefa) {
        this.descricaoTarefa = descricaoTarefa;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<SubprojetoTarefasResp> getResponsaveis() {
        return responsaveis;
    }

    public void setResponsaveis(List<SubprojetoTarefasResp> responsaveis) {
        this.responsaveis = responsaveis;
    }

    public void setSubprojeto(Subprojeto subprojeto) {
        this.subprojeto = subprojeto;
    }

    public SubprojetoTarefasStat getSubprojetoTarefasStat() {
        return subprojetoTarefasStat;
    }

    public void setSubprojetoTarefasStat(SubprojetoTarefasStat subprojetoTarefasStat) {
        this.subprojetoTarefasStat = subprojetoTarefasStat;
    }

    public List<SubprojetoTarefasTempo> getTemposExecucao() {
        return temposExecucao;
    }

    public void setTemposExecucao(List<SubprojetoTarefasTempo> temposExecucao) {
        this.temposExecucao = temposExecucao;
    }

    public String getDescricaoTarefa() {
        return descricaoTarefa;
    }

    /**
     * Matches on a non-null identificador alone. Two unsaved tasks are never equal unless they are
     * the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubprojetoTarefas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubprojetoTarefas) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only identificador, so the hash moves when the id is first assigned on insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
