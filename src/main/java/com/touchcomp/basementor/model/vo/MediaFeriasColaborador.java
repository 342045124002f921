/*
 * JPA entity for media_ferias_colaborador. It ties an Evento and a FeriasColaborador to a
 * referencia, a valor and a valorOriginal, plus two Short flags, informarValor and tipoEvento.
 * Both links are many-to-one, so several rows can share one of each. Equality and hashing use only
 * the generated identifier.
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
@Table(name = "media_ferias_colaborador")
public class MediaFeriasColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_media_ferias_colaborador")
    private Long identificador;

    /**
     * Many rows can reference the same Evento through id_evento.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento")
    private Evento evento;

    /**
     * Likewise, many rows can share one FeriasColaborador through id_ferias_colaborador.
     */
    @ManyToOne
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    private Short informarValor;

    private Double referencia;

    private Short tipoEvento;

    /**
     * valor and valorOriginal are independent columns, so setValor leaves valorOriginal as it was.
     */
    private Double valor;

    private Double valorOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public void setValorOriginal(Double valorOriginal) {
        this.valorOriginal = valorOriginal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) never equals another object, only itself.
        if (!(other instanceof MediaFeriasColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MediaFeriasColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629 under HashCodeBuilder's 17 and 37 defaults.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
