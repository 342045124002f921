/*
 * Maps subprojeto_tarefas_tempo, a date range (dataInicial to dataFinal) recorded for one
 * SubprojetoTarefas. This side owns the foreign key behind SubprojetoTarefas.temposExecucao.
 * Equality and hashing rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "subprojeto_tarefas_tempo")
public class SubprojetoTarefasTempo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subprojeto_tarefas_tempo")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day on the Date is dropped
     * when saved. This class does not check that dataFinal comes after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Writes id_subprojeto_tarefas. The parent's cascade saves this row, but the link exists only
     * if this field is set.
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

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public void setSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas) {
        this.subprojetoTarefas = subprojetoTarefas;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    /**
     * Returns false when this identificador is null, so unsaved instances match only by reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubprojetoTarefasTempo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubprojetoTarefasTempo) other).getIdentificador()).isEquals();
    }

    /**
     * Built from identificador alone, so it changes when the id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
