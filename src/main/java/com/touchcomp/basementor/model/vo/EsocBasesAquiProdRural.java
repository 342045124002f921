/*
 * Holds one row of table esoc_bases_aqui_prod_rural: a database-generated key, a Short indicator
 * and seven Double values. They are exposed through plain getters and setters with no computation.
 * Fields without @Column map to columns named by the default JPA rule from the field name, so
 * renaming a field changes its column. Equality and hashing use only the key.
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
@Table(name = "esoc_bases_aqui_prod_rural")
public class EsocBasesAquiProdRural implements Serializable {

    /**
     * IDENTITY generation leaves this null until the insert runs, and then the database fills it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_bases_aqui_prod_rural")
    private Long identificador;

    /**
     * This is a nullable wrapper, so an unset value is stored as SQL NULL rather than zero.
     */
    private Short indAquisicao;

    /**
     * The amounts are boxed Doubles, so null stays distinct from 0.0, and arithmetic on an unset
     * value throws NullPointerException when it is unboxed.
     */
    private Double vlrAquis;

    private Double vlrCpCalcPR;

    private Double vrCPDescPR;

    private Double vrRatCalcPR;

    private Double vrRatDescPR;

    private Double vrSenarCalc;

    private Double vrSenarDesc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndAquisicao() {
        return indAquisicao;
    }

    public void setIndAquisicao(Short indAquisicao) {
        this.indAquisicao = indAquisicao;
    }

    public Double getVlrAquis() {
        return vlrAquis;
    }

    public void setVlrAquis(Double vlrAquis) {
        this.vlrAquis = vlrAquis;
    }

    public Double getVlrCpCalcPR() {
        return vlrCpCalcPR;
    }

    public void setVlrCpCalcPR(Double vlrCpCalcPR) {
        this.vlrCpCalcPR = vlrCpCalcPR;
    }

    public Double getVrCPDescPR() {
        return vrCPDescPR;
    }

    public void setVrCPDescPR(Double vrCPDescPR) {
        this.vrCPDescPR = vrCPDescPR;
    }

    public Double getVrRatCalcPR() {
        return vrRatCalcPR;
    }

    public void setVrRatCalcPR(Double vrRatCalcPR) {
        this.vrRatCalcPR = vrRatCalcPR;
    }

    public Double getVrRatDescPR() {
        return vrRatDescPR;
    }

    public void setVrRatDescPR(Double vrRatDescPR) {
        this.vrRatDescPR = vrRatDescPR;
    }

    public Double getVrSenarCalc() {
        return vrSenarCalc;
    }

    public void setVrSenarCalc(Double vrSenarCalc) {
        this.vrSenarCalc = vrSenarCalc;
    }

    public Double getVrSenarDesc() {
        return vrSenarDesc;
    }

    public void setVrSenarDesc(Double vrSenarDesc) {
        this.vrSenarDesc = vrSenarDesc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes the instance equal only to itself, so two unsaved rows with identical
        // values still differ.
        if (!(other instanceof EsocBasesAquiProdRural) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocBasesAquiProdRural) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the key alone with HashCodeBuilder's defaults (17, 37): key 5
        // gives 17*37+5 = 634 and a null key gives 629, so the hash changes when the key is
        // assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
