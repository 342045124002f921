/*
 * Holds one event line of an employee's holiday record: the event, a reference quantity, a value
 * and two Short flags. The holiday link is the only association saved along with the item; the
 * event is not cascaded. Identity is the database-generated id.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_movimento_ferias")
public class ItemMovimentoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_movimento_ferias")
    private Long identificador;

    // The period opening links the holidays to the sheet that takes their items in, saved with it.
    @ManyToOne
    @JoinColumn(name = "id_ferias")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private FeriasColaborador ferias;

    private Short informarValor;

    private Short ratearValores;

    /**
     * Reference and value are boxed Doubles that stay null until set; neither is derived from the
     * other here.
     */
    private Double referencia;

    /**
     * No cascade on the event, unlike the holiday link above, so the event must already exist when
     * this item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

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

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public void setRatearValores(Short ratearValores) {
        this.ratearValores = ratearValores;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved items are equal only to themselves; after insert, two instances with the same id
        // are equal even if their values differ.
        if (!(other instanceof ItemMovimentoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemMovimentoFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id only and shifts when the insert sets the id, so keep unsaved
        // items out of hash sets that outlive the save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
