/*
 * JPA entity for mensagem_mural_agendamento that pairs a time of day and a Short repetir with the
 * MensagemMural it belongs to. It is the owning side of that link, so setMensagemMural decides
 * which message the row is stored under. Equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "mensagem_mural_agendamento")
public class MensagemMuralAgendamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mensagem_mural_agendamento")
    private Long identificador;

    /**
     * TIME mapping stores only the time of day, so the date part of the Date is dropped.
     */
    @Temporal(TemporalType.TIME)
    private Date horario;

    /**
     * This field writes id_mensagem_mural. The parent's agendamentos list maps back to it but does
     * not fill the column.
     */
    @ManyToOne
    @JoinColumn(name = "id_mensagem_mural")
    private MensagemMural mensagemMural;

    private Short repetir;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setHorario(Date horario) {
        this.horario = horario;
    }

    public void setMensagemMural(MensagemMural mensagemMural) {
        this.mensagemMural = mensagemMural;
    }

    public void setRepetir(Short repetir) {
        this.repetir = repetir;
    }

    public Date getHorario() {
        return horario;
    }

    public Short getRepetir() {
        return repetir;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with no id equals nothing but itself.
        if (!(other instanceof MensagemMuralAgendamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MensagemMuralAgendamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Unsaved instances share the hash 629 until their ids are assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
