/*
 * Persists a FichaFinanceira keyed by a generated identifier and carrying three CPF strings:
 * cpfSocio, cpfSocio2 and cpfSocio3. Equality and hashing ignore these strings and use the
 * identifier alone.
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
@Table(name = "ficha_financeira")
public class FichaFinanceira implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_financeira")
    private Long identificador;

    /**
     * Each CPF is stored as given, with no format, length or check-digit validation. Null and
     * empty strings are both accepted, and the three fields are independent, so the same value may
     * appear in more than one.
     */
    private String cpfSocio3;

    private String cpfSocio2;

    private String cpfSocio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCpfSocio() {
        return cpfSocio;
    }

    public void setCpfSocio(String cpfSocio) {
        this.cpfSocio = cpfSocio;
    }

    public String getCpfSocio2() {
        return cpfSocio2;
    }

    public void setCpfSocio2(String cpfSocio2) {
        this.cpfSocio2 = cpfSocio2;
    }

    public String getCpfSocio3() {
        return cpfSocio3;
    }

    public void setCpfSocio3(String cpfSocio3) {
        this.cpfSocio3 = cpfSocio3;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two fichas with the same CPFs but different or missing identifiers are not equal.
        if (!(other instanceof FichaFinanceira) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaFinanceira) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
