/*
 * Holds a work schedule and ties it to its day entries, periods, overtime entries, a
 * TurnoDeTrabalho and an EsocCadastroHorario. Every association except the shift cascades all
 * operations, so saving or deleting the schedule also saves or deletes those linked rows.
 * DiaHorarioTrabalho and PeriodoHorTrab rows carry id_horario_trabalho themselves and are written
 * from this side. Overtime entries are linked through a join table instead. Equality and hashing
 * use only the generated key.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "horario_trabalho")
public class HorarioTrabalho implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_horario_trabalho")
    private Long identificador;

    private Short diaFolga;

    private String descricaoHorario;

    private String descricao;

    /**
     * Many-to-many through horario_trabalho_horas_extras with CascadeType.ALL. Persisting the
     * schedule persists new HoraExtraHorTrab entries, and removing it removes the join rows and
     * the linked entries as well.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "horario_trabalho_horas_extras", joinColumns = @JoinColumn(name = "id_horario_trabalho"), inverseJoinColumns = @JoinColumn(name = "id_hora_extra_hor_trab"))
    private List<HoraExtraHorTrab> horasExtras;

    /**
     * This link has no cascade, so the TurnoDeTrabalho must already be persisted when the schedule
     * is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    /**
     * Unidirectional one-to-many: the id_horario_trabalho column sits in the DiaHorarioTrabalho
     * table but is managed from this list. There is no orphanRemoval, so taking an entry out of
     * the list only unlinks it and does not delete its row.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_horario_trabalho")
    private List<DiaHorarioTrabalho> diaHorarioTrabalho;

    /**
     * Because this many-to-one uses CascadeType.ALL, saving the schedule saves the
     * EsocCadastroHorario and deleting the schedule deletes that record too.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_esoc_cadastro_horario")
    private EsocCadastroHorario esocCadastroHorario;

    private Short horarioFixo;

    /**
     * With orphanRemoval, a PeriodoHorTrab row is deleted as soon as it leaves this list. On a
     * loaded entity, edit the existing list rather than passing a new one to setPeriodos, since
     * Hibernate tracks the collection instance it loaded.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_horario_trabalho")
    private List<PeriodoHorTrab> periodos;

    public Short getHorarioFixo() {
        return horarioFixo;
    }

    public void setHorarioFixo(Short horarioFixo) {
        this.horarioFixo = horarioFixo;
    }

    public List<PeriodoHorTrab> getPeriodos() {
        return periodos;
    }

    public void setPeriodos(List<PeriodoHorTrab> periodos) {
        this.periodos = periodos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DiaHorarioTrabalho> getDiaHorarioTrabalho() {
        return diaHorarioTrabalho;
    }

    public void setDiaHorarioTrabalho(List<DiaHorarioTrabalho> diaHorarioTrabalho) {
        this.diaHorarioTrabalho = diaHorarioTrabalho;
    }

    public EsocCadastroHorario getEsocCadastroHorario() {
        return esocCadastroHorario;
    }

    public void setEsocCadastroHorario(EsocCadastroHorario esocCadastroHorario) {
        this.esocCadastroHorario = esocCadastroHorario;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<HoraExtraHorTrab> getHorasExtras() {
        return horasExtras;
    }

    public void setHorasExtras(List<HoraExtraHorTrab> horasExtras) {
        this.horasExtras = horasExtras;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public String getDescricaoHorario() {
        return descricaoHorario;
    }

    public void setDescricaoHorario(String descricaoHorario) {
        this.descricaoHorario = descricaoHorario;
    }

    public Short getDiaFolga() {
        return diaFolga;
    }

    public void setDiaFolga(Short diaFolga) {
        this.diaFolga = diaFolga;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A schedule without an identificador is equal only to itself.
        if (!(other instanceof HorarioTrabalho) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((HorarioTrabalho) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Returns descricao as is, not descricaoHorario, and skips the ToolBaseMethodsVO
        // formatting used by the other entities, so the result is null while descricao is unset.
        return getDescricao();
    }
}
