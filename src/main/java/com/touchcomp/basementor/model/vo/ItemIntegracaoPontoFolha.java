/*
 * Maps a row of item_integracao_ponto_folha holding an Integer referenciaRateio and a Double
 * valorRateio, with no relation to other entities. valorRateio has a setter but no getter in this
 * class. Equality depends only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_integracao_ponto_folha")
public class ItemIntegracaoPontoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_integracao_ponto_folha")
    private Long identificador;

    /**
     * Both values are nullable wrappers; nothing here checks their ranges or relates one to the
     * other.
     */
    private Integer referenciaRateio;

    private Double valorRateio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getReferenciaRateio() {
        return referenciaRateio;
    }

    public void setReferenciaRateio(Integer referenciaRateio) {
        this.referenciaRateio = referenciaRateio;
    }

    public void setValorRateio(Double valorRateio) {
        this.valorRateio = valorRateio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance never equals another object, whatever its values.
        if (!(other instanceof ItemIntegracaoPontoFolha) || getIdentificador() == null) {
            return false;
        }
        // Two saved rows with the same id are equal even if their rateio values differ.
        return new EqualsBuilder().append(getIdentificador(), ((ItemIntegracaoPontoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
