/*
 * Maps a service group as a JPA entity holding a service code, a tax code and two rates, one
 * federal and one municipal. It has no links to other entities, and equals and hashCode compare
 * only the identificador.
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
@Table(name = "grupo_servico_rps")
public class GrupoServicoRPS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_servico_rps")
    private Long identificador;

    /**
     * Both codes are plain strings, so leading zeros or punctuation are kept as entered.
     */
    private String codigoServico;

    private String codigoTributos;

    /**
     * Rates are Double wrappers, null until set. The class fixes neither their scale (percentage
     * or fraction) nor any range.
     */
    private Double taxaFederal;

    private Double taxaMunicipal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoTributos() {
        return codigoTributos;
    }

    public void setCodigoTributos(String codigoTributos) {
        this.codigoTributos = codigoTributos;
    }

    public Double getTaxaFederal() {
        return taxaFederal;
    }

    public void setTaxaFederal(Double taxaFederal) {
        this.taxaFederal = taxaFederal;
    }

    public Double getTaxaMunicipal() {
        return taxaMunicipal;
    }

    public void setTaxaMunicipal(Double taxaMunicipal) {
        this.taxaMunicipal = taxaMunicipal;
    }

    public String getCodigoServico() {
        return codigoServico;
    }

    public void setCodigoServico(String codigoServico) {
        this.codigoServico = codigoServico;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for an unsaved instance unless it is compared with itself.
        if (!(other instanceof GrupoServicoRPS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoServicoRPS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
