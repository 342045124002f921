/*
 * Maps one row of modelo_fiscal_icmsst_item as a JPA entity. It holds three Double values, two
 * Short values and six many-to-one references, each stored as an id_ foreign key column and read
 * back as the referenced entity. The class only stores and returns values. Equality and hashing
 * rest on the database-generated identifier alone, so until an instance is saved it equals nothing
 * but itself.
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
@Table(name = "modelo_fiscal_icmsst_item")
public class ModeloFiscalICMSSTItem implements Serializable {

    /**
     * Stays null on a new instance until the database assigns it at insert, as the IDENTITY
     * strategy requires.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_icmsst_item")
    private Long identificador;

    private Double aliquotaIcms;

    private Double descontoPadrao;

    private Double indiceAlteracao;

    /**
     * No fetch type is given, so by the JPA default each of the six many-to-one references is
     * loaded eagerly with the row.
     */
    @ManyToOne
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    private Short contribuinteEstado;

    private Short consumidorFinal;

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

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Short getConsumidorFinal() {
        return consumidorFinal;
    }

    public void setConsumidorFinal(Short consumidorFinal) {
        this.consumidorFinal = consumidorFinal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types, and rejects every comparison while this instance has no identifier,
        // so two unsaved instances with identical fields are still unequal.
        if (!(other instanceof ModeloFiscalICMSSTItem) || getIdentificador() == null) {
            return false;
        }
        // Reads the other side's identifier through its getter, so a subclass that overrides
        // getIdentificador is compared by the value it returns.
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalICMSSTItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the identifier only. Every unsaved instance gets the same hash, and
        // the hash changes once an identifier is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
