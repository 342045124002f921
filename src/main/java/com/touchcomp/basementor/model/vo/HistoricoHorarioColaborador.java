/*
 * Records one change of a collaborator's work schedule as a JPA entity: the Colaborador, the
 * HorarioTrabalho before and after, the period date, a note, and creation and update timestamps.
 * Saving or merging the entry carries the Colaborador with it through Hibernate cascade. Both
 * schedules are plain references that must already be stored.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "historico_horario_colaborador")
public class HistoricoHorarioColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_historico_horario_colaborador")
    private Long identificador;

    // Saving an entry saves the collaborator's schedule that the entry gives him.
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Colaborador colaborador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Schedule held before the change. It and horarioTrabalho map to separate columns of the same
     * HorarioTrabalho table, so they are set independently.
     */
    @ManyToOne
    @JoinColumn(name = "id_horario_anterior")
    private HorarioTrabalho horarioAnterior;

    /**
     * Schedule taking effect with this entry. It has no cascade, so saving the entry only writes
     * its id.
     */
    @ManyToOne
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    /**
     * Text column, so the mapping puts no length cap on the note.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * DATE keeps only the day of the period, dropping any time set on the Date.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public HorarioTrabalho getHorarioAnterior() {
        return horarioAnterior;
    }

    public void setHorarioAnterior(HorarioTrabalho horarioAnterior) {
        this.horarioAnterior = horarioAnterior;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An entry not yet saved equals only itself; saved entries compare by identificador.
        if (!(other instanceof HistoricoHorarioColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((HistoricoHorarioColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
