/*
 * Stores one process entry of a Descontaminacao in processo_descontaminacao, tied to its parent
 * through id_descontaminacao, with text fields such as classeRisco and neutralizante and numeric
 * readings such as massaVapor, pressaoVapor and volumeM3. All numeric fields are wrapper types, so
 * each column may be null, and no value is computed or checked here. Identity is the generated
 * key.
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
@Table(name = "processo_descontaminacao")
public class ProcessoDescontaminacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_processo_descontaminacao")
    private Long identificador;

    private String classeRisco;

    /**
     * Owning many-to-one without cascade: set it before saving, and the Descontaminacao must
     * already be persistent.
     */
    @ManyToOne
    @JoinColumn(name = "id_descontaminacao")
    private Descontaminacao descontaminacao;

    /**
     * The Double readings are stored exactly as set; no unit conversion or relation among
     * massaVapor, pressaoVapor, volumeAr and volumeM3 exists in this class.
     */
    private Double massaVapor;

    private String neutralizante;

    /**
     * The Integer wrappers make null a valid stored value, distinct from zero.
     */
    private Integer nrCompartimento;

    private Integer numeroOnu;

    private Double pressaoVapor;

    private String prodPerigTrans;

    private Double tempoMinuto;

    private Double volumeAr;

    private Double volumeM3;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClasseRisco() {
        return classeRisco;
    }

    public void setClasseRisco(String classeRisco) {
        this.classeRisco = classeRisco;
    }

    public void setDescontaminacao(Descontaminacao descontaminacao) {
        this.descontaminacao = descontaminacao;
    }

    public Double getMassaVapor() {
        return massaVapor;
    }

    public void setMassaVapor(Double massaVapor) {
        this.massaVapor = massaVapor;
    }

    public String getNeutralizante() {
        return neutralizante;
    }

    public void setNeutralizante(String neutralizante) {
        this.neutralizante = neutralizante;
    }

    public void setNrCompartimento(Integer nrCompartimento) {
        this.nrCompartimento = nrCompartimento;
    }

    public Integer getNumeroOnu() {
        return numeroOnu;
    }

    public void setNumeroOnu(Integer numeroOnu) {
        this.numeroOnu = numeroOnu;
    }

    public Double getPressaoVapor() {
        return pressaoVapor;
    }

    public void setPressaoVapor(Double pressaoVapor) {
        this.pressaoVapor = pressaoVapor;
    }

    public String getProdPerigTrans() {
        return prodPerigTrans;
    }

    public void setProdPerigTrans(String prodPerigTrans) {
        this.prodPerigTrans = prodPerigTrans;
    }

    public Double getTempoMinuto() {
        return tempoMinuto;
    }

    public void setTempoMinuto(Double tempoMinuto) {
        this.tempoMinuto = tempoMinuto;
    }

    public Double getVolumeAr() {
        return volumeAr;
    }

    public void setVolumeAr(Double volumeAr) {
        this.volumeAr = volumeAr;
    }

    public Double getVolumeM3() {
        return volumeM3;
    }

    public void setVolumeM3(Double volumeM3) {
        this.volumeM3 = volumeM3;
    }

    public Integer getNrCompartimento() {
        return nrCompartimento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved rows compare equal only to themselves.
        if (!(other instanceof ProcessoDescontaminacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProcessoDescontaminacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key, so it changes when the insert assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
