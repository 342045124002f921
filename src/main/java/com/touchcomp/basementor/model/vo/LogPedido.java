/*
 * Maps table log_pedido. For a Pedido, each row records a previous and a current SituacaoPedidos,
 * the Usuario, a timestamp and two text notes. Both situation fields point at the same entity type
 * through separate join columns, so one row can hold two different values of it. Equality follows
 * only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "log_pedido")
public class LogPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_pedido")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * A text column with no length limit, stored separately from observacaoUsuario.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @Column(columnDefinition = "text")
    private String observacaoUsuario;

    /**
     * This reads from id_situacao_anterior, while situacaoAtual below reads from
     * id_situacao_atual. Nothing in this class requires the two to differ or to be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_anterior")
    private SituacaoPedidos situacaoAnterior;

    @ManyToOne
    @JoinColumn(name = "id_situacao_atual")
    private SituacaoPedidos situacaoAtual;

    /**
     * The many-to-one relationship lets many log rows point at one Usuario.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private Timestamp dataLog;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public SituacaoPedidos getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoPedidos situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public SituacaoPedidos getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(SituacaoPedidos situacaoAtual) {
        this.situacaoAtual = situacaoAtual;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Timestamp getDataLog() {
        return dataLog;
    }

    public void setDataLog(Timestamp dataLog) {
        this.dataLog = dataLog;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the row is unsaved, so the result is false unless the other object is
        // this same instance.
        if (!(other instanceof LogPedido) || getIdentificador() == null) {
            return false;
        }
        // Example: ids 40 and 40 give true, and 40 against null gives false.
        return new EqualsBuilder().append(getIdentificador(), ((LogPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is computed from the id alone, so it changes when the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
