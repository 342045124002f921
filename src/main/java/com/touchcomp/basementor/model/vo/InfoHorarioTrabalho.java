/*
 * Maps one row of info_horario_trabalho as a JPA entity. The row holds a weekday reference, start
 * and end times, an optional interval, stored totals, and eSocial codes and options. The
 * annotations drive all persistence, and the accessors only read and write fields, with no checks
 * or calculations. Child EsocPreEvento rows follow this entity through every cascaded operation.
 * Equality and hashing rest only on the database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "info_horario_trabalho")
public class InfoHorarioTrabalho implements Serializable, InterfaceVOEsocial {

    /**
     * The database identity column fills this on insert, so it stays null on a new instance until
     * the row is flushed. Both equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_info_horario_trabalho")
    private Long identificador;

    private String codigoEsocial;

    @ManyToOne
    @JoinColumn(name = "id_dia_semana")
    private DiaSemana diaSemana;

    /**
     * Kept as a Short wrapper rather than a boolean, so it can stay null. This class gives its
     * values no meaning.
     */
    private Short enviarEsocial;

    /**
     * Both this field and esocCadastroHorario point at EsocCadastroHorario, but through separate
     * join columns. They are independent references and may name different rows or the same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_aux")
    private EsocCadastroHorario esocAux;

    @ManyToOne
    @JoinColumn(name = "id_esoc_cadastro_horario")
    private EsocCadastroHorario esocCadastroHorario;

    /**
     * TemporalType.TIME persists only the time of day, so the date part of the Date is not stored.
     */
    @Temporal(TemporalType.TIME)
    private Date finalIntervalo;

    private Short folga;

    @Temporal(TemporalType.TIME)
    private Date horarioFinal;

    @Temporal(TemporalType.TIME)
    private Date horarioInicial;

    private Short informarCodigoEsocial;

    @Temporal(TemporalType.TIME)
    private Date inicioIntervalo;

    /**
     * EsocPreEvento owns the foreign key through its infoHorario field, so adding an event to this
     * list writes no link unless the event's infoHorario points here. CascadeType.ALL passes
     * persist, merge, remove, refresh and detach to every listed event, so removing this row
     * removes them too.
     */
    @OneToMany(mappedBy = "infoHorario", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * Stored as given; nothing here computes it from horarioInicial, horarioFinal or the interval
     * times. Changing those times leaves it unchanged until it is set again.
     */
    private Double totalHoras;

    private Double totalIntervalo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoEsocial() {
        return codigoEsocial;
    }

    public void setCodigoEsocial(String codigoEsocial) {
        this.codigoEsocial = codigoEsocial;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public Short getEnviarEsocial() {
        return enviarEsocial;
    }

    public void setEnviarEsocial(Short enviarEsocial) {
        this.enviarEsocial = enviarEsocial;
    }

    public EsocCadastroHorario getEsocAux() {
        return esocAux;
    }

    public void setEsocAux(EsocCadastroHorario esocAux) {
        this.esocAux = esocAux;
    }

    public EsocCadastroHorario getEsocCadastroHorario() {
        return esocCadastroHorario;
    }

    public void setEsocCadastroHorario(EsocCadastroHorario esocCadastroHorario) {
        this.esocCadastroHorario = esocCadastroHorario;
    }

    public Date getFinalIntervalo() {
        return finalIntervalo;
    }

    public void setFinalIntervalo(Date finalIntervalo) {
        this.finalIntervalo = finalIntervalo;
    }

    public Short getFolga() {
        return folga;
    }

    public void setFolga(Short folga) {
        this.folga = folga;
    }

    public Date getHorarioFinal() {
        return horarioFinal;
    }

    public void setHorarioFinal(Date horarioFinal) {
        this.horarioFinal = horarioFinal;
    }

    public Date getHorarioInicial() {
        return horarioInicial;
    }

    public void setHorarioInicial(Date horarioInicial) {
        this.horarioInicial = horarioInicial;
    }

    public Short getInformarCodigoEsocial() {
        return informarCodigoEsocial;
    }

    public void setInformarCodigoEsocial(Short informarCodigoEsocial) {
        this.informarCodigoEsocial = informarCodigoEsocial;
    }

    public Date getInicioIntervalo() {
        return inicioIntervalo;
    }

    public void setInicioIntervalo(Date inicioIntervalo) {
        this.inicioIntervalo = inicioIntervalo;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public Double getTotalIntervalo() {
        return totalIntervalo;
    }

    public void setTotalIntervalo(Double totalIntervalo) {
        this.totalIntervalo = totalIntervalo;
    }

    /**
     * The same reference is always equal. Otherwise a null identifier on this side gives false, so
     * two unsaved instances never compare equal. Identifiers 5 and 5 give true; 5 against a null
     * identifier gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoHorarioTrabalho) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfoHorarioTrabalho) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone with HashCodeBuilder's default seed 17 and multiplier 37.
     * Identifier 5 gives 17 * 37 + 5 = 634, and a null identifier gives 629. The value changes
     * when the database assigns the identifier, so an instance added to a hash set before saving
     * stays filed under its old hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
