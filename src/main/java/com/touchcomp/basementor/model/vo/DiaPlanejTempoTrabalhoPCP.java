/*
 * Represents one planned day inside a PlanejTempoTrabalhoPCP: its date, an hour count and the time
 * slots (DiaPlanejTempoTrabalhoPCPHor) for that day. Each slot row owns the foreign key back to
 * its day, and saving or removing the day cascades to the slots held in diaPlanejHorarios.
 * Identity rests only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "dia_planej_tempo_trabalho_pcp")
public class DiaPlanejTempoTrabalhoPCP implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dia_planej_tempo_trabalho_pcp")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dia;

    /**
     * Because of mappedBy, the foreign key is written from each slot's diaPlanejTempoTrabPCP
     * field. Adding a slot here without calling setDiaPlanejTempoTrabPCP(this) on it saves the
     * slot with no parent. CascadeType.ALL carries persist, merge and remove to the slots.
     */
    @OneToMany(mappedBy = "diaPlanejTempoTrabPCP", cascade = CascadeType.ALL)
    private List<DiaPlanejTempoTrabalhoPCPHor> diaPlanejHorarios = new ArrayList<>();

    /**
     * Stored as set; nothing here adds up the slots' numHoras into it.
     */
    private Double numeroHorasTrab;

    /**
     * The foreign key id_planej_tempo_trabalho_pcp is written from this field, so it must be set
     * for the day to be attached to its plan.
     */
    @ManyToOne
    @JoinColumn(name = "id_planej_tempo_trabalho_pcp")
    private PlanejTempoTrabalhoPCP planejTempoTrabalhoPCP;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDia() {
        return dia;
    }

    public void setDia(Date dia) {
        this.dia = dia;
    }

    public List<DiaPlanejTempoTrabalhoPCPHor> getDiaPlanejHorarios() {
        return diaPlanejHorarios;
    }

    /**
     * Replaces the list instance itself, and passing null makes getDiaPlanejHorarios return null
     * in place of the initial empty list.
     */
    public void setDiaPlanejHorarios(List<DiaPlanejTempoTrabalhoPCPHor> diaPlanejHorarios) {
        this.diaPlanejHorarios = diaPlanejHorarios;
    }

    public Double getNumeroHorasTrab() {
        return numeroHorasTrab;
    }

    public void setNumeroHorasTrab(Double numeroHorasTrab) {
        this.numeroHorasTrab = numeroHorasTrab;
    }

    public void setPlanejTempoTrabalhoPCP(PlanejTempoTrabalhoPCP planejTempoTrabalhoPCP) {
        this.planejTempoTrabalhoPCP = planejTempoTrabalhoPCP;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id this returns false for every object except this one.
        if (!(other instanceof DiaPlanejTempoTrabalhoPCP) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DiaPlanejTempoTrabalhoPCP) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id, so the value changes when the insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
