/*
 * Maps hora_extra_hor_trab as a JPA entity holding a Short flag for each weekday and for feriado,
 * a start and end hour, a number of hours and percentualHoraExtra. The class only holds these
 * values. It does no calculation, checks none of the flags or hours, and links to no other entity.
 * Equality and hash come from the generated key alone.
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
@Table(name = "hora_extra_hor_trab")
public class HoraExtraHorTrab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_hora_extra_hor_trab")
    private Long identificador;

    /**
     * One Short here, in feriado and in the six weekday fields below. No values for them are
     * defined in this class, and each is null until set.
     */
    private Short domingo;

    private Short feriado;

    /**
     * numeroHoras is stored apart from horaInicial and horaFinal; nothing in this class computes
     * it from their difference.
     */
    private Double numeroHoras;

    /**
     * Hours are Double wrappers with no unit or range fixed in this class.
     */
    private Double horaInicial;

    private Double horaFinal;

    /**
     * These accessors sit among the field declarations. Their place in the class has no effect,
     * since JPA maps the annotated fields directly.
     */
    public Double getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Double horaInicial) {
        this.horaInicial = horaInicial;
    }

    public Double getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Double horaFinal) {
        this.horaFinal = horaFinal;
    }

    /**
     * A Double wrapper; the class does not fix whether 50 or 0.5 stands for half.
     */
    private Double percentualHoraExtra;

    private Short quarta;

    private Short quinta;

    private Short sabado;

    private Short segunda;

    private Short sexta;

    private Short terca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDomingo() {
        return domingo;
    }

    public void setDomingo(Short domingo) {
        this.domingo = domingo;
    }

    public Short getFeriado() {
        return feriado;
    }

    public void setFeriado(Short feriado) {
        this.feriado = feriado;
    }

    public Double getNumeroHoras() {
        return numeroHoras;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public Double getPercentualHoraExtra() {
        return percentualHoraExtra;
    }

    public void setPercentualHoraExtra(Double percentualHoraExtra) {
        this.percentualHoraExtra = percentualHoraExtra;
    }

    public Short getQuarta() {
        return quarta;
    }

    public void setQuarta(Short quarta) {
        this.quarta = quarta;
    }

    public Short getQuinta() {
        return quinta;
    }

    public void setQuinta(Short quinta) {
        this.quinta = quinta;
    }

    public Short getSabado() {
        return sabado;
    }

    public void setSabado(Short sabado) {
        this.sabado = sabado;
    }

    public Short getSegunda() {
        return segunda;
    }

    public void setSegunda(Short segunda) {
        this.segunda = segunda;
    }

    public Short getSexta() {
        return sexta;
    }

    public void setSexta(Short sexta) {
        this.sexta = sexta;
    }

    public Short getTerca() {
        return terca;
    }

    public void setTerca(Short terca) {
        this.terca = terca;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any instance without identificador unless it is compared with itself.
        if (!(other instanceof HoraExtraHorTrab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((HoraExtraHorTrab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
