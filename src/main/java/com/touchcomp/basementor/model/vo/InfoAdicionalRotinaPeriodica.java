/*
 * Maps a row of info_adicional_rotina_periodica holding four text fields about a laboratory, an
 * exam and a CRM number, plus a many-to-one link to the UnidadeFederativa of that CRM. Nothing in
 * this class points to a parent entity. Identity rests on the generated identificador alone.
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
@Table(name = "info_adicional_rotina_periodica")
public class InfoAdicionalRotinaPeriodica implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_info_adicional_rotina_periodica")
    private Long identificador;

    /**
     * The four text fields map to columns by the provider's default naming and accept any string,
     * including null or empty; no format or check-digit validation happens here.
     */
    private String cnpjLaboratorio;

    private String codigoExame;

    private String nomeLaboratorio;

    private String numeroCrm;

    @ManyToOne
    @JoinColumn(name = "id_uf_crm")
    private UnidadeFederativa ufCrm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjLaboratorio() {
        return cnpjLaboratorio;
    }

    public void setCnpjLaboratorio(String cnpjLaboratorio) {
        this.cnpjLaboratorio = cnpjLaboratorio;
    }

    public String getCodigoExame() {
        return codigoExame;
    }

    public void setCodigoExame(String codigoExame) {
        this.codigoExame = codigoExame;
    }

    public String getNomeLaboratorio() {
        return nomeLaboratorio;
    }

    public void setNomeLaboratorio(String nomeLaboratorio) {
        this.nomeLaboratorio = nomeLaboratorio;
    }

    public String getNumeroCrm() {
        return numeroCrm;
    }

    public void setNumeroCrm(String numeroCrm) {
        this.numeroCrm = numeroCrm;
    }

    public UnidadeFederativa getUfCrm() {
        return ufCrm;
    }

    public void setUfCrm(UnidadeFederativa ufCrm) {
        this.ufCrm = ufCrm;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoAdicionalRotinaPeriodica) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfoAdicionalRotinaPeriodica) other).getIdentificador()).isEquals();
    }

    /**
     * The hash follows the id alone: 629 when it is null and 634 for id 5, regardless of the
     * laboratory or exam fields.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
