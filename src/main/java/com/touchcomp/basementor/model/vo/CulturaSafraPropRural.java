/*
 * Links one EspecieCulturas to one SafraPropriedadeRural, with an area in hectares, as a JPA
 * entity in table cultura_safra_prop_rural. Both links are many-to-one, so the foreign keys
 * id_especie_cultura and id_safra_propriedade_rural sit in this table, and many rows can share the
 * same species or safra. Equality and hashing use only the generated id.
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
@Table(name = "cultura_safra_prop_rural")
public class CulturaSafraPropRural implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cultura_safra_prop_rural")
    private Long identificador;

    /**
     * Nullable Double; no unit conversion, sign check or total against the safra happens here.
     */
    private Double areaHa;

    @ManyToOne
    @JoinColumn(name = "id_especie_cultura")
    private EspecieCulturas especieCultura;

    @ManyToOne
    @JoinColumn(name = "id_safra_propriedade_rural")
    private SafraPropriedadeRural safraPropriedadeRural;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAreaHa() {
        return areaHa;
    }

    public void setAreaHa(Double areaHa) {
        this.areaHa = areaHa;
    }

    public EspecieCulturas getEspecieCultura() {
        return especieCultura;
    }

    public void setEspecieCultura(EspecieCulturas especieCultura) {
        this.especieCultura = especieCultura;
    }

    /**
     * Sets the SafraPropriedadeRural whose key is written into id_safra_propriedade_rural on the
     * next save.
     */
    public void setSafraPropriedadeRural(SafraPropriedadeRural safraPropriedadeRural) {
        this.safraPropriedadeRural = safraPropriedadeRural;
    }

    /**
     * Same object, or another CulturaSafraPropRural with the same non-null id. With a null id this
     * returns false for every other object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CulturaSafraPropRural) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CulturaSafraPropRural) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
