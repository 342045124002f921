/*
 * Maps the subprojeto table: each subproject points to one Projeto through id_projeto and holds a
 * list of SubprojetoTarefas. The foreign key for that list lives on each task's subprojeto field.
 * Persist, merge and remove on a subproject carry over to its tasks. Row identity is the
 * database-generated identificador, which equals and hashCode both use.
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
@Table(name = "subprojeto")
public class Subprojeto implements Serializable {

    /**
     * Filled by the database's identity column, so it stays null on a new instance until the row
     * is inserted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subprojeto")
    private Long identificador;

    private String descricao;

    private Integer indice;

    private Double percentualSubprojeto;

    @ManyToOne
    @JoinColumn(name = "id_projeto")
    private Projeto projeto;

    /**
     * Because of mappedBy, only SubprojetoTarefas.subprojeto writes id_subprojeto: a task added
     * here also needs setSubprojeto(this). Without orphanRemoval, taking a task out of the list
     * does not delete its row.
     */
    @OneToMany(mappedBy = "subprojeto", cascade = CascadeType.ALL)
    private List<SubprojetoTarefas> subprojetoTarefas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Double getPercentualSubprojeto() {
        return percentualSubprojeto;
    }

    public void setPercentualSubprojeto(Double percentualSubprojeto) {
        this.percentualSubprojeto = percentualSubprojeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    public List<SubprojetoTarefas> getSubprojetoTarefas() {
        return subprojetoTarefas;
    }

    public void setSubprojetoTarefas(List<SubprojetoTarefas> subprojetoTarefas) {
        this.subprojetoTarefas = subprojetoTarefas;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Matches on identificador alone, and only when it is non-null. An unsaved instance therefore
     * equals only itself, even if another unsaved instance holds the same data.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Subprojeto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Subprojeto) other).getIdentificador()).isEquals();
    }

    /**
     * Built only from identificador, so the hash changes when the database assigns the id. An
     * instance put in a hash set before insert may not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
