/*
 * Maps a row of item_convocacao_contrato_intermitente, tying a ConvocacaoContratoIntermitente and
 * a TipoCalculoEvento to a Double valor. Fields are read and written only through accessors, and
 * no state is derived. Equality and hashing follow the generated identificador alone.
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
@Table(name = "item_convocacao_contrato_intermitente")
public class ItemConvocacaoContratoIntermitente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_convocacao_contrato_intermitente")
    private Long identificador;

    /**
     * Both many-to-one links own their join columns, id_convocacao and id_tipo_calculo_evento, so
     * the foreign keys are written from these fields. Many items may point at one convocacao.
     */
    @ManyToOne
    @JoinColumn(name = "id_convocacao")
    private ConvocacaoContratoIntermitente convocacao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * Because valor is a Double wrapper, null means no value was stored. The amount is kept in
     * binary floating point without any rounding here.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConvocacaoContratoIntermitente getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(ConvocacaoContratoIntermitente convocacao) {
        this.convocacao = convocacao;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * An item without a key equals only itself. With a key it equals any instance of this type
     * carrying the same key, for example two separately loaded copies of key 12.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemConvocacaoContratoIntermitente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemConvocacaoContratoIntermitente) other).getIdentificador()).isEquals();
    }

    /**
     * The hash depends only on the key, so it agrees with equals for keyed items. An unkeyed item
     * hashes to 629 before the insert and to 629 plus the key's hash afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
