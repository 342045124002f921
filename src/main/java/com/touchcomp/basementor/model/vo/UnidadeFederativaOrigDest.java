/*
 * Maps table unidade_federativa_orig_dest, where each row pairs an origin UnidadeFederativa and a
 * destination UnidadeFederativa with an aliquotaICMS value. Both links point at the same entity
 * type through separate join columns, so one UnidadeFederativa can appear on either side or on
 * both. Identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "unidade_federativa_orig_dest")
public class UnidadeFederativaOrigDest implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_unidade_federativa_orig_dest")
    private Long identificador;

    /**
     * A boxed Double, so it is null when no rate was set. Callers must check for null before
     * arithmetic, or unboxing throws NullPointerException.
     */
    private Double aliquotaICMS;

    /**
     * Origin side, stored in column id_unidade_fed_origem, not cascaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_fed_origem")
    private UnidadeFederativa unidadeFedOrigem;

    /**
     * Destination side, stored in column id_unidade_fed_destino. Queries must keep the two columns
     * apart, since swapping them selects the reverse direction of the pair.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_fed_destino")
    private UnidadeFederativa unidadeFedDestino;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(Double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    /**
     * Equality rests on identificador alone: the two UnidadeFederativa links and the rate are
     * ignored, and a null id never equals another object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnidadeFederativaOrigDest) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnidadeFederativaOrigDest) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only identificador, matching equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public void setUnidadeFedOrigem(UnidadeFederativa unidadeFedOrigem) {
        this.unidadeFedOrigem = unidadeFedOrigem;
    }

    public UnidadeFederativa getUnidadeFedOrigem() {
        return unidadeFedOrigem;
    }

    public void setUnidadeFedDestino(UnidadeFederativa unidadeFedDestino) {
        this.unidadeFedDestino = unidadeFedDestino;
    }

    public UnidadeFederativa getUnidadeFedDestino() {
        return unidadeFedDestino;
    }
}
