/*
 * Maps a rubricas_ferias row that ties one TipoCalculoEvento to a Double value, with identity
 * decided by the generated key.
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
@Table(name = "rubricas_ferias")
public class RubricasFerias implements Serializable {

    /**
     * Filled by the database on insert; null on a fresh instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rubricas_ferias")
    private Long identificador;

    /**
     * Foreign key id_tipo_calculo, not cascaded, so the TipoCalculoEvento row must exist before
     * this one is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculoEvento tipoCalculo;

    private Double valorRubrica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Double getValorRubrica() {
        return valorRubrica;
    }

    public void setValorRubrica(Double valorRubrica) {
        this.valorRubrica = valorRubrica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id short-circuits to false, leaving an unsaved instance equal only to itself.
        if (!(other instanceof RubricasFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RubricasFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the id alone and so changes on first save; add instances to
        // hash-based collections after that.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
