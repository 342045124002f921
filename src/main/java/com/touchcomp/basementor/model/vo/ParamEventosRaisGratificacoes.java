/*
 * Holds one row of param_eventos_rais_gratificacoes: a generated key plus the Evento named by
 * id_evento, and nothing more. Two instances are equal when they are the same object or share a
 * non-null identificador, and HashCodeBuilder builds the hash code from that key.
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
@Table(name = "param_eventos_rais_gratificacoes")
public class ParamEventosRaisGratificacoes implements Serializable {

    /**
     * IDENTITY leaves this null until the insert runs. Because hashCode reads it, an instance
     * placed in a HashSet before saving is filed under a different hash than the one it has
     * afterwards.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_param_eventos_rais_gratificacoes")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_evento")
    private Evento evento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParamEventosRaisGratificacoes) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParamEventosRaisGratificacoes) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
