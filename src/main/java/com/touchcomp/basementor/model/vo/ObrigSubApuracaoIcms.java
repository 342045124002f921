/*
 * Links a codigoRecolhimento string to one SubApuracaoICMS row in table obrig_sub_apuracao_icms.
 * This table holds the foreign key id_sub_apuracao_icms, so many rows may point to the same
 * SubApuracaoICMS; identity, equality and hashing come from the generated identificador only.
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
@Table(name = "obrig_sub_apuracao_icms")
public class ObrigSubApuracaoIcms implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_obrig_sub_apuracao_icms")
    private Long identificador;

    /**
     * Eager by JPA default; without optional=false the mapping accepts a null reference, leaving
     * the foreign key column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_sub_apuracao_icms")
    private SubApuracaoICMS subApuracaoICMS;

    /**
     * Kept as a String, so leading zeros and non-digit characters survive as entered; no format
     * check happens in this class.
     */
    private String codigoRecolhimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoRecolhimento() {
        return codigoRecolhimento;
    }

    public void setCodigoRecolhimento(String codigoRecolhimento) {
        this.codigoRecolhimento = codigoRecolhimento;
    }

    public SubApuracaoICMS getSubApuracaoICMS() {
        return subApuracaoICMS;
    }

    public void setSubApuracaoICMS(SubApuracaoICMS subApuracaoICMS) {
        this.subApuracaoICMS = subApuracaoICMS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null argument, other types and an unsaved receiver all yield false; comparison then uses
        // identificador only.
        if (!(other instanceof ObrigSubApuracaoIcms) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ObrigSubApuracaoIcms) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identificador 20 hashes to 17*37 + 20 = 649; the result shifts from 629 once the insert
        // assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
