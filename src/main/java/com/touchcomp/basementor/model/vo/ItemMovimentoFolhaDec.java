/*
 * Stores an event line with its reference and value, a lancado flag and a link back to the
 * ItemMovimentoFolha it came from, identified by a database-generated id.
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
@Table(name = "item_movimento_folha_dec")
public class ItemMovimentoFolhaDec implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_movimento_folha_dec")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    /**
     * No cascade from here to the origin item, which must be persisted first; the reverse link
     * ItemMovimentoFolha.itemMovDec is a separate column that has to be set on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_origem")
    private ItemMovimentoFolha itemOrigem;

    /**
     * Has only a setter in this class and no default, so a new item holds null until set.
     */
    private Short lancado;

    private Double referencia;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public void setItemOrigem(ItemMovimentoFolha itemOrigem) {
        this.itemOrigem = itemOrigem;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item equals only itself; saved ones compare by id and nothing else.
        if (!(other instanceof ItemMovimentoFolhaDec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemMovimentoFolhaDec) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is id-only, shared by all unsaved items and changed once the insert sets the
        // id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
