/*
 * JPA entity in table local_ticket_atend_touch_log_tar holding a single task text. It has no field
 * for its parent, because LocalTicketAtendTouchLog writes the linking column through its tarefas
 * list.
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
@Table(name = "local_ticket_atend_touch_log_tar")
public class LocalTicketAtendTouchLogTar implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_ticket_atend_touch_log_tar")
    private Long identificador;

    /**
     * A plain string with no length or content rule in this class.
     */
    private String tarefa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getTarefa() {
        return tarefa;
    }

    public void setTarefa(String tarefa) {
        this.tarefa = tarefa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two tasks with the same text but no keys are not equal.
        if (!(other instanceof LocalTicketAtendTouchLogTar) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalTicketAtendTouchLogTar) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash, constant for every unsaved task.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
