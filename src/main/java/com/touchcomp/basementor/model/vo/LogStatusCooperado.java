/*
 * Maps table log_status_cooperado. For a Cooperado, each row records a StatusCooperado, a
 * date-only value and a text note. The Cooperado is write-only through this class. Equality and
 * hashing depend only on the generated identificador.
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
@Table(name = "log_status_cooperado")
public class LogStatusCooperado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_status_cooperado")
    private Long identificador;

    /**
     * Without a fetch attribute, JPA loads the Cooperado eagerly whenever a log row is read.
     */
    @ManyToOne
    @JoinColumn(name = "id_cooperado")
    private Cooperado cooperado;

    /**
     * TemporalType.DATE discards the time of day, so entries from one day share the same value.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    /**
     * A text column, so notes are not cut at 255 characters.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The column id_status_cooperado stores the key of the referenced StatusCooperado.
     */
    @ManyToOne
    @JoinColumn(name = "id_status_cooperado")
    private StatusCooperado statusCooperado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public StatusCooperado getStatusCooperado() {
        return statusCooperado;
    }

    public void setStatusCooperado(StatusCooperado statusCooperado) {
        this.statusCooperado = statusCooperado;
    }

    /**
     * There is no matching getter, so the provider reads this field directly.
     */
    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved logs have a null id and are unequal to everything except themselves.
        if (!(other instanceof LogStatusCooperado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogStatusCooperado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it differs before and after the insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
