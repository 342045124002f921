/*
 * Maps one row of table cargas_coletadas: a collected load with its kind, fiscal document number,
 * weight and volumes value, tied to an OrdemColeta through the id_ordem_coleta foreign key. Fields
 * are read and written only through plain getters and setters, and equality and hashing rest only
 * on the database-generated identificador.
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
@Table(name = "cargas_coletadas")
public class CargasColetadas implements Serializable {

    /**
     * Stays null until the entity is persisted, because the IDENTITY strategy has the database
     * assign the value on insert, so code must not rely on it before the save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cargas_coletadas")
    private Long identificador;

    private String especie;

    private Long numeroDocumentoFiscal;

    /**
     * Many loads can point at the same OrdemColeta; this side owns the id_ordem_coleta column, so
     * setting this field is what writes the link.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_coleta")
    private OrdemColeta ordemColeta;

    private Double peso;

    private Double volumes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public Long getNumeroDocumentoFiscal() {
        return numeroDocumentoFiscal;
    }

    public void setNumeroDocumentoFiscal(Long numeroDocumentoFiscal) {
        this.numeroDocumentoFiscal = numeroDocumentoFiscal;
    }

    public OrdemColeta getOrdemColeta() {
        return ordemColeta;
    }

    public void setOrdemColeta(OrdemColeta ordemColeta) {
        this.ordemColeta = ordemColeta;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getVolumes() {
        return volumes;
    }

    public void setVolumes(Double volumes) {
        this.volumes = volumes;
    }

    /**
     * Two instances are equal only when both carry the same non-null identificador. The reference
     * check comes first, so an unsaved instance with a null id equals nothing but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CargasColetadas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CargasColetadas) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identificador, to match equals, so the value changes once the id is
     * assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
