/*
 * Stores a working-hours span in periodo_hor_trab, with its start and end hours held as Double
 * values. It has no associations, and equality and hashing use only the generated id.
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
@Table(name = "periodo_hor_trab")
public class PeriodoHorTrab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_hor_trab")
    private Long identificador;

    /**
     * Doubles allow fractional hours. Nothing here limits the range or checks that horaInicial
     * comes before horaFinal.
     */
    private Double horaFinal;

    private Double horaInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Double horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Double getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Double horaInicial) {
        this.horaInicial = horaInicial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id marks an unsaved span, which equals only itself.
        if (!(other instanceof PeriodoHorTrab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoHorTrab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so the hash changes when the row is first inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
