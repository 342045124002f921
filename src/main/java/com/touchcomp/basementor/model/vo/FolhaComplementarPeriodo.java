/*
 * JPA entity for table folha_complementar_periodo that stores, for one
 * PagamentoFolhaCompColaborador, base and vr amounts for the Fgts, Inss and Irrf groups, plus Dec
 * variants for Inss and Irrf. It also holds its FolhaComplementarPeriodoItem rows and lists of
 * Rubricas1200 and Rubricas1210. The items are owned by this record and cascade from it, while the
 * two Rubricas lists only maintain join-table rows. Equality depends on the generated identifier
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "folha_complementar_periodo")
public class FolhaComplementarPeriodo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_folha_complementar_periodo")
    private Long identificador;

    /**
     * The base and vr fields are Double wrappers with no column annotation, so each maps to a
     * default-named nullable column. Arithmetic on them must check for null before unboxing.
     */
    private Double baseFgts;

    private Double baseInss;

    /**
     * The Dec fields are kept apart from baseInss and baseIrrf. Nothing here derives one from the
     * other, so each must be set on its own.
     */
    private Double baseInssDec;

    private Double baseIrrf;

    private Double baseIrrfDec;

    /**
     * Unidirectional one-to-many: the foreign key id_folha_complementar_periodo sits in the item
     * table and is written from this list. Cascade ALL saves and deletes the items with this
     * record.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_folha_complementar_periodo")
    private List<FolhaComplementarPeriodoItem> folhaComplementarPeriodoItem;

    /**
     * Column id_pagamento_complementar. As a many-to-one, one payment can be referenced by several
     * of these period records.
     */
    @ManyToOne
    @JoinColumn(name = "id_pagamento_complementar")
    private PagamentoFolhaCompColaborador pagamentoComplementar;

    private Double vrFgts;

    private Double vrInss;

    private Double vrInssDec;

    private Double vrIrrf;

    private Double vrIrrfDec;

    /**
     * No cascade: each Rubricas1200 in the list must already be persisted, since only rows of
     * folha_complementar_periodo_rubricas1200 are inserted or removed when the list changes.
     */
    @ManyToMany
    @JoinTable(name = "folha_complementar_periodo_rubricas1200", joinColumns = @JoinColumn(name = "id_folha_complementar_periodo"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1200"))
    private List<Rubricas1200> rubricas1200;

    /**
     * The same rule holds for Rubricas1210 through folha_complementar_periodo_rubricas1210.
     * Deleting this record removes the join rows, not the Rubricas1210 rows.
     */
    @ManyToMany
    @JoinTable(name = "folha_complementar_periodo_rubricas1210", joinColumns = @JoinColumn(name = "id_folha_complementar_periodo"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1210"))
    private List<Rubricas1210> rubricas1210;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public List<Rubricas1210> getRubricas1210() {
        return rubricas1210;
    }

    public void setRubricas1210(List<Rubricas1210> rubricas1210) {
        this.rubricas1210 = rubricas1210;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public Double getBaseInss() {
        return baseInss;
    }

    public void setBaseInss(Double baseInss) {
        this.baseInss = baseInss;
    }

    public Double getBaseInssDec() {
        return baseInssDec;
    }

    public void setBaseInssDec(Double baseInssDec) {
        this.baseInssDec = baseInssDec;
    }

    public Double getBaseIrrf() {
        return baseIrrf;
    }

    public void setBaseIrrf(Double baseIrrf) {
        this.baseIrrf = baseIrrf;
    }

    public Double getBaseIrrfDec() {
        return baseIrrfDec;
    }

    public void setBaseIrrfDec(Double baseIrrfDec) {
        this.baseIrrfDec = baseIrrfDec;
    }

    public List<FolhaComplementarPeriodoItem> getFolhaComplementarPeriodoItem() {
        return folhaComplementarPeriodoItem;
    }

    public void setFolhaComplementarPeriodoItem(List<FolhaComplementarPeriodoItem> folhaComplementarPeriodoItem) {
        this.folhaComplementarPeriodoItem = folhaComplementarPeriodoItem;
    }

    public PagamentoFolhaCompColaborador getPagamentoComplementar() {
        return pagamentoComplementar;
    }

    public void setPagamentoComplementar(PagamentoFolhaCompColaborador pagamentoComplementar) {
        this.pagamentoComplementar = pagamentoComplementar;
    }

    public Double getVrFgts() {
        return vrFgts;
    }

    public void setVrFgts(Double vrFgts) {
        this.vrFgts = vrFgts;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrInssDec() {
        return vrInssDec;
    }

    public void setVrInssDec(Double vrInssDec) {
        this.vrInssDec = vrInssDec;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrIrrfDec() {
        return vrIrrfDec;
    }

    public void setVrIrrfDec(Double vrIrrfDec) {
        this.vrIrrfDec = vrIrrfDec;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Records not yet inserted (null identifier) are equal only to themselves. Saved records
        // are equal when their keys match, whatever their amounts.
        if (!(other instanceof FolhaComplementarPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FolhaComplementarPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
