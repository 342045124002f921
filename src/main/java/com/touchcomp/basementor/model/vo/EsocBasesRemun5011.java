/*
 * Stores one row of esoc_bases_remun5011 as a JPA entity: a generated key, a String
 * codigoCategoria and ten Double values. There is no logic beyond getters and setters. Every field
 * but the key lacks @Column and maps by the default rule from its field name. Equality and
 * hashCode rest on the key alone.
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
@Table(name = "esoc_bases_remun5011")
public class EsocBasesRemun5011 implements Serializable {

    /**
     * The database identity column assigns this on insert, so it is null for a new instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_bases_remun5011")
    private Long identificador;

    /**
     * The four bcCp fields differ only by suffix; each is an independent nullable Double, and
     * nothing here keeps them consistent with each other.
     */
    private Double bcCp00;

    private Double bcCp15;

    private Double bcCp20;

    private Double bcCp25;

    /**
     * No length or format check is made on this value here.
     */
    private String codigoCategoria;

    private Double vlrCalcSenat;

    private Double vlrCalcSest;

    private Double vlrDescSenat;

    private Double vlrDescSest;

    private Double vlrSalFamilia;

    private Double vlrSalMaternidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBcCp00() {
        return bcCp00;
    }

    public void setBcCp00(Double bcCp00) {
        this.bcCp00 = bcCp00;
    }

    public Double getBcCp15() {
        return bcCp15;
    }

    public void setBcCp15(Double bcCp15) {
        this.bcCp15 = bcCp15;
    }

    public Double getBcCp20() {
        return bcCp20;
    }

    public void setBcCp20(Double bcCp20) {
        this.bcCp20 = bcCp20;
    }

    public Double getBcCp25() {
        return bcCp25;
    }

    public void setBcCp25(Double bcCp25) {
        this.bcCp25 = bcCp25;
    }

    public String getCodigoCategoria() {
        return codigoCategoria;
    }

    public void setCodigoCategoria(String codigoCategoria) {
        this.codigoCategoria = codigoCategoria;
    }

    public Double getVlrCalcSenat() {
        return vlrCalcSenat;
    }

    public void setVlrCalcSenat(Double vlrCalcSenat) {
        this.vlrCalcSenat = vlrCalcSenat;
    }

    public Double getVlrCalcSest() {
        return vlrCalcSest;
    }

    public void setVlrCalcSest(Double vlrCalcSest) {
        this.vlrCalcSest = vlrCalcSest;
    }

    public Double getVlrDescSenat() {
        return vlrDescSenat;
    }

    public void setVlrDescSenat(Double vlrDescSenat) {
        this.vlrDescSenat = vlrDescSenat;
    }

    public Double getVlrDescSest() {
        return vlrDescSest;
    }

    public void setVlrDescSest(Double vlrDescSest) {
        this.vlrDescSest = vlrDescSest;
    }

    public Double getVlrSalFamilia() {
        return vlrSalFamilia;
    }

    public void setVlrSalFamilia(Double vlrSalFamilia) {
        this.vlrSalFamilia = vlrSalFamilia;
    }

    public Double getVlrSalMaternidade() {
        return vlrSalMaternidade;
    }

    public void setVlrSalMaternidade(Double vlrSalMaternidade) {
        this.vlrSalMaternidade = vlrSalMaternidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This fails for any other type, for a null argument, or when this instance has no key
        // yet; only after those checks pass are the two keys compared.
        if (!(other instanceof EsocBasesRemun5011) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocBasesRemun5011) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash derives from the key only: with HashCodeBuilder's 17 and 37, key 12 yields
        // 17*37+12 = 641. Because saving assigns the key, an instance put in a HashSet before
        // saving hashes differently afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
