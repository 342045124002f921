/*
 * JPA entity for a row of troca_horario_colaborador holding a Colaborador, an Empresa, two
 * HorarioTrabalho references (horarioAnterior and horarioTrabalho), a start date, two timestamps
 * and free-text observacoes. Both schedule fields reference the same HorarioTrabalho type through
 * different columns, so the old value and the new one sit side by side in one row. The timestamps
 * are plain fields that the caller fills in, and equality goes by the generated identifier.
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

@Entity
@Table(name = "troca_horario_colaborador")
public class TrocaHorarioColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_troca_horario_colaborador")
    private Long identificador;

    /**
     * Many-to-one with default eager fetch and no cascade, so the Colaborador must already be
     * stored.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    private Timestamp dataAtualiazacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, so any time of day set on dataInicio is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * horarioAnterior and horarioTrabalho use separate join columns, so they may point to
     * different or identical HorarioTrabalho rows. Nothing in this class compares them.
     */
    @ManyToOne
    @JoinColumn(name = "id_horario_anterior")
    private HorarioTrabalho horarioAnterior;

    @ManyToOne
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    /**
     * columnDefinition text makes schema generation declare a text column instead of the default
     * length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacoes;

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

    public Timestamp getDataAtualiazacao() {
        return dataAtualiazacao;
    }

    public void setDataAtualiazacao(Timestamp dataAtualiazacao) {
        this.dataAtualiazacao = dataAtualiazacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identifier, only the same reference counts as equal.
        if (!(other instanceof TrocaHorarioColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TrocaHorarioColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
