/*
 * JPA entity for table aliquota_st that stores four nullable Double values against a CategoriaSt,
 * a UnidadeFederativa and a PlanoConta row. Each reference is a non-cascading many-to-one foreign
 * key that JPA loads eagerly by default, so reading one row also pulls its three linked rows.
 * Equality and hashing rest on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "aliquota_st")
public class AliquotaSt implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_aliquota_st")
    private Long identificador;

    /**
     * Boxed Double, so an unset value reads back as null rather than 0.0. Unboxing it in
     * arithmetic throws a NullPointerException, so callers must handle null first.
     */
    private Double aliquotaIcms;

    private Double aliquotaIcmsGnre;

    /**
     * Like the other numeric fields here, it is stored without rounding or range checks.
     */
    private Double descontoPadrao;

    private Double indiceAlteracao;

    /**
     * Column id_categoria_st holds the foreign key. With no cascade, the category must be
     * persisted on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Maps to column id_plano_conta. The same rules apply as for the other two links: eager fetch
     * by default and no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIcmsGnre() {
        return aliquotaIcmsGnre;
    }

    public void setAliquotaIcmsGnre(Double aliquotaIcmsGnre) {
        this.aliquotaIcmsGnre = aliquotaIcmsGnre;
    }

    public Double getDescontoPadrao() {
        return descontoPadrao;
    }

    public void setDescontoPadrao(Double descontoPadrao) {
        this.descontoPadrao = descontoPadrao;
    }

    public Double getIndiceAlteracao() {
        return indiceAlteracao;
    }

    public void setIndiceAlteracao(Double indiceAlteracao) {
        this.indiceAlteracao = indiceAlteracao;
    }

    /**
     * The receiver's key must be set and must equal the other instance's key; a subclass instance
     * passes the instanceof check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AliquotaSt) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AliquotaSt) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the key only, so instances kept in a hash set before saving are filed under 629
     * and then found under a different hash once the key is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }
}
