/*
 * JPA entity for media_recisao_colaborador. It joins a TipoCalculoEvento to a referencia, a valor
 * and three Short flags: informarValor, tipoEvento and tipoMedia. Equality and hashing use only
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
@Table(name = "media_recisao_colaborador")
public class MediaRecisaoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_media_recisao_colaborador")
    private Long identificador;

    /**
     * Kept as a nullable Short, so a flag that was never set is stored as null rather than zero.
     */
    private Short informarValor;

    private Double referencia;

    /**
     * This is a many-to-one link, so several rows may name the same TipoCalculoEvento in
     * id_tipo_calculo_evento.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoEvento;

    private Short tipoMedia;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Short getTipoMedia() {
        return tipoMedia;
    }

    public void setTipoMedia(Short tipoMedia) {
        this.tipoMedia = tipoMedia;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also accepts subclasses, so a provider proxy of this type with the
        // same id compares equal.
        if (!(other instanceof MediaRecisaoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MediaRecisaoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the id only, so it shifts from 629 to an id-based value once the row
        // is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
