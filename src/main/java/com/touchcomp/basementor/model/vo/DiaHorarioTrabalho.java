/*
 * Stores one calendar date with a total of hours for that day, and it links to no other entity.
 * Identity comes only from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "dia_horario_trabalho")
public class DiaHorarioTrabalho implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dia_horario_trabalho")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the day, so any time of day on the Date passed in is lost when
     * the row is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataHorTrab;

    /**
     * Nullable wrapper, and nothing here checks its range or ties it to the date.
     */
    private Double totalHorasDia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHorTrab() {
        return dataHorTrab;
    }

    public void setDataHorTrab(Date dataHorTrab) {
        this.dataHorTrab = dataHorTrab;
    }

    public Double getTotalHorasDia() {
        return totalHorasDia;
    }

    public void setTotalHorasDia(Double totalHorasDia) {
        this.totalHorasDia = totalHorasDia;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Until the database assigns an id, an instance is equal only to itself.
        if (!(other instanceof DiaHorarioTrabalho) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DiaHorarioTrabalho) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The value changes when the id is first assigned, so don't hash an unsaved instance and
        // expect to find it after the insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
