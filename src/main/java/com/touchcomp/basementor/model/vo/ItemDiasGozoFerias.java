/*
 * Defines one row of a vacation-days rule table, as a JPA entity in table item_dias_gozo_ferias.
 * Each row pairs a range of daily hours (jornadaInicial to jornadaFinal) and a range of absences
 * (faltasInicial to faltasFinal) with a day count, plus an ordering index and a TipoCalculoEvento
 * link. Values are stored as given, and equality and hashing use only the generated id.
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
@Table(name = "item_dias_gozo_ferias")
public class ItemDiasGozoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_dias_gozo_ferias")
    private Long identificador;

    /**
     * Short index kept as given. Nothing here enforces uniqueness or order between rows, so two
     * rows may share an index.
     */
    private Short indice;

    /**
     * The hours bounds are Doubles and the absence bounds are Longs. This class does not check
     * that an initial value is at most its final value, or that ranges of different rows do not
     * overlap.
     */
    private Double jornadaInicial;

    private Double jornadaFinal;

    private Long faltasInicial;

    private Long faltasFinal;

    /**
     * Day count stored as a Long. A null is persisted as SQL NULL, so readers must check it before
     * using the count.
     */
    private Long diasGozo;

    /**
     * Joined through id_tipo_calculo_evento without cascade, so the TipoCalculoEvento must already
     * exist when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Double getJornadaInicial() {
        return jornadaInicial;
    }

    public void setJornadaInicial(Double jornadaInicial) {
        this.jornadaInicial = jornadaInicial;
    }

    public Double getJornadaFinal() {
        return jornadaFinal;
    }

    public void setJornadaFinal(Double jornadaFinal) {
        this.jornadaFinal = jornadaFinal;
    }

    public Long getFaltasInicial() {
        return faltasInicial;
    }

    public void setFaltasInicial(Long faltasInicial) {
        this.faltasInicial = faltasInicial;
    }

    public Long getFaltasFinal() {
        return faltasFinal;
    }

    public void setFaltasFinal(Long faltasFinal) {
        this.faltasFinal = faltasFinal;
    }

    public Long getDiasGozo() {
        return diasGozo;
    }

    public void setDiasGozo(Long diasGozo) {
        this.diasGozo = diasGozo;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row (null id) is never equal to another instance, even one whose ranges are
        // identical.
        if (!(other instanceof ItemDiasGozoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemDiasGozoFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash derives from the id alone, so it changes when the database assigns the key on
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
