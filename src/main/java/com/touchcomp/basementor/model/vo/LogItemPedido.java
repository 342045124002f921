/*
 * Maps table log_item_pedido. Each row ties an ItemPedidoComercio to a SituacaoItemPedido and a
 * Usuario, with a date-only log date and a text note. Most references have setters only, because
 * the provider reads fields directly once @Id marks a field. Code can write those values through
 * this class but cannot read them back through it.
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
@Table(name = "log_item_pedido")
public class LogItemPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_item_pedido")
    private Long identificador;

    /**
     * TemporalType.DATE drops the time of day, so two logs from the same day hold the same
     * dataLog.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLog;

    /**
     * The join column is named id_item_pedido, while the referenced type is ItemPedidoComercio.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_pedido")
    private ItemPedidoComercio itemPedido;

    /**
     * A text column, so the note has no 255-character limit.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The column id_situacao_atual holds the key of the referenced SituacaoItemPedido row.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_atual")
    private SituacaoItemPedido situacaoAtual;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public void setItemPedido(ItemPedidoComercio itemPedido) {
        this.itemPedido = itemPedido;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setSituacaoAtual(SituacaoItemPedido situacaoAtual) {
        this.situacaoAtual = situacaoAtual;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Example: two instances with id 12 are equal, while id 12 against id 13 is not. A null id
        // here always gives false.
        if (!(other instanceof LogItemPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogItemPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A log placed in a hash set before persisting may be lost there, because its hash changes
        // once the id is generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
