/*
 * JPA entity for media_afastamento_colaborador. It links an AfastamentoColaborador and a
 * TipoCalculoEvento to a Short tipoMedia, a Double referencia and a Double valor. The two-argument
 * constructor fills only the calculation type and tipoMedia, and setters supply the other fields.
 * Equality and hashing use only the generated identifier.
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
@Table(name = "media_afastamento_colaborador")
public class MediaAfastamentoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_media_afastamento_colaborador")
    private Long identificador;

    /**
     * Many rows may point to the same AfastamentoColaborador through id_afastamento_colaborador.
     */
    @ManyToOne
    @JoinColumn(name = "id_afastamento_colaborador")
    private AfastamentoColaborador afastamentoColaborador;

    private Double referencia;

    /**
     * Several rows may name the same TipoCalculoEvento in id_tipo_calculo_evento.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoMedia;

    private Double valor;

    /**
     * JPA needs this no-argument constructor to build instances from loaded rows. Declaring the
     * constructor below removes the implicit default one, so this one must be written out.
     */
    public MediaAfastamentoColaborador() {
    }

    /**
     * Leaves identificador, afastamentoColaborador, referencia and valor null, so the caller sets
     * them before persisting when those columns need values.
     */
    public MediaAfastamentoColaborador(TipoCalculoEvento tipoCalculoEvento, Short tipoMedia) {
        this.tipoCalculoEvento = tipoCalculoEvento;
        this.tipoMedia = tipoMedia;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAfastamentoColaborador(AfastamentoColaborador afastamentoColaborador) {
        this.afastamentoColaborador = afastamentoColaborador;
    }

    public Double getReferencia() {
        return referencia;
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

    public Short getTipoMedia() {
        return tipoMedia;
    }

    public void setTipoMedia(Short tipoMedia) {
        this.tipoMedia = tipoMedia;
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
        // Returns false whenever this instance has no id yet, even when compared with another
        // unsaved instance holding equal field values.
        if (!(other instanceof MediaAfastamentoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MediaAfastamentoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629, and the hash moves to an id-based value after the insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
