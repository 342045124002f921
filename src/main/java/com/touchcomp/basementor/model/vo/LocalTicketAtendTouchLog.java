package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "local_ticket_atend_touch_log")
public class LocalTicketAtendTouchLog implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_ticket_atend_touch_log")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_local_ticket_atend_touch_log")
    private List<LocalTicketAtendTouchLogTar> tarefas;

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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalTicketAtendTouchLog) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalTicketAtendTouchLog) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
