/*
 * JPA entity in table local_ticket_atend_touch_log holding one log entry: a consultor string, a
 * completion timestamp and a list of LocalTicketAtendTouchLogTar tasks. Tickets reach it through a
 * join table, while the tasks hang off it through a foreign key in their own table. Its identity
 * is the generated key.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "local_ticket_atend_touch_log")
public class LocalTicketAtendTouchLog implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_ticket_atend_touch_log")
    private Long identificador;

    /**
     * Unidirectional one-to-many with a join column. The key id_local_ticket_atend_touch_log sits
     * in the task table, but LocalTicketAtendTouchLogTar has no field for it, so the provider
     * fills it from this list. CascadeType.ALL saves and deletes the tasks along with the log.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_local_ticket_atend_touch_log")
    private List<LocalTicketAtendTouchLogTar> tarefas;

    private String consultor;

    /**
     * TIMESTAMP keeps both date and time, and the field stays null until set.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinalizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LocalTicketAtendTouchLogTar> getTarefas() {
        return tarefas;
    }

    public void setTarefas(List<LocalTicketAtendTouchLogTar> tarefas) {
        this.tarefas = tarefas;
    }

    public String getConsultor() {
        return consultor;
    }

    public void setConsultor(String consultor) {
        this.consultor = consultor;
    }

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality needs a non-null key on this side; otherwise only the same reference matches.
        if (!(other instanceof LocalTicketAtendTouchLog) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalTicketAtendTouchLog) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built only from the key, so it changes once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
