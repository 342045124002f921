/*
 * Records one scheduling step for a RelacionamentoPessoa: the scheduled day, a finalizado flag and
 * two users. Its relacionamentoPessoa field is the owning side of
 * RelacionamentoPessoa.agendamentos. The parent therefore cascades operations to these rows, while
 * each row supplies its own foreign key.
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
@Table(name = "relacionamento_pessoa_log")
public class RelacionamentoPessoaLog implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_relacionamento_pessoa_log")
    private Long identificador;

    /**
     * DATE mapping: only the day is stored, and any time part is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    private Short finalizado;

    /**
     * Point this at the parent before the parent is saved, because the parent's list does not
     * write this column and a cascaded insert would leave it empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_agendamento")
    private Usuario usuarioAgendamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    /**
     * Unsaved logs with null ids never match each other; only the same reference or equal ids make
     * two logs equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelacionamentoPessoaLog) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RelacionamentoPessoaLog) other).getIdentificador()).isEquals();
    }

    /**
     * The hash follows the id and so differs before and after the first insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
