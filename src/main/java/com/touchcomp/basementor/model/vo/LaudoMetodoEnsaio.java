/*
 * Maps one row of table laudo_metodo_ensaio as a JPA entity that joins one LaudoTecnico to one
 * MetodoEnsaio through two foreign keys, which lets a LaudoTecnico hold many MetodoEnsaio entries.
 * The laudoAger field is the owning side of LaudoTecnico.metodosEnsaio, and equality and hashing
 * depend only on the identificador the database assigns on insert.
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
@Table(name = "laudo_metodo_ensaio")
public class LaudoMetodoEnsaio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_metodo_ensaio")
    private Long identificador;

    /**
     * Column id_laudo_ager is written from this field. A row added only to
     * LaudoTecnico.metodosEnsaio, without setLaudoAger, is saved with no link to that
     * LaudoTecnico.
     */
    @ManyToOne
    @JoinColumn(name = "id_laudo_ager")
    private LaudoTecnico laudoAger;

    @ManyToOne
    @JoinColumn(name = "id_metodo_ensaio")
    private MetodoEnsaio metodoEnsaio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLaudoAger(LaudoTecnico laudoAger) {
        this.laudoAger = laudoAger;
    }

    public MetodoEnsaio getMetodoEnsaio() {
        return metodoEnsaio;
    }

    public void setMetodoEnsaio(MetodoEnsaio metodoEnsaio) {
        this.metodoEnsaio = metodoEnsaio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoMetodoEnsaio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoMetodoEnsaio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
