/*
 * Records, in its own identity-keyed table, one pairing of a company, a CalculoInssEmpresa
 * calculation and a LoteContabil batch. Each is held as an independent many-to-one reference with
 * no cascade. Saving this row therefore does not persist any new object placed in those fields;
 * they have to be saved on their own. Identity for equals and hashCode is the database key alone.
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
@Table(name = "integracao_imposto_folha_pagamento")
public class IntegracaoImpostoFolhaPagamento implements Serializable {

    /**
     * Filled by the database identity column on insert, and null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_imposto_folha_pagamento")
    private Long identificador;

    /**
     * Without cascade, persisting this row does not persist a new calculation object placed here.
     */
    @ManyToOne
    @JoinColumn(name = "id_calculo_inss")
    private CalculoInssEmpresa calculoInss;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Several rows may share one batch. The reference is optional, since no nullable or optional
     * flag is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote")
    private LoteContabil lote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CalculoInssEmpresa getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInssEmpresa calculoInss) {
        this.calculoInss = calculoInss;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    /**
     * Unsaved instances are equal only to themselves. Saved ones are equal when their keys match,
     * whatever their other fields hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoImpostoFolhaPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoImpostoFolhaPagamento) other).getIdentificador()).isEquals();
    }

    /**
     * Because the hash changes when the insert fills the key, an instance added to a hash-based
     * collection before saving is not found there afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
