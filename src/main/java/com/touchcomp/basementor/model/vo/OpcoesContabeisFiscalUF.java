/*
 * Maps one child row of OpcoesContabeisFiscal that assigns a PlanoConta to a UnidadeFederativa. It
 * is the owning side of the parent link: the id_opcoes_contabeis_fiscal column is written from its
 * field, not from the parent's list. Equality compares only the generated identifier.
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
@Table(name = "opcoes_contabeis_fiscal_uf")
public class OpcoesContabeisFiscalUF implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_contabeis_fiscal_uf")
    private Long identificador;

    /**
     * Must be set to the parent whose planosContaUF list holds this row. If left null, the row is
     * saved with no parent, and the parent's list will not show it after a reload.
     */
    @ManyToOne
    @JoinColumn(name = "id_opcoes_contabeis_fiscal")
    private OpcoesContabeisFiscal opcoesContabeisFiscal;

    /**
     * The mapping does not stop two children of one parent from naming the same UnidadeFederativa,
     * so any one-account-per-state rule has to be kept by the caller.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    /**
     * Nullable and eagerly fetched by default. A null here stores the state pairing with no
     * account.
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

    public OpcoesContabeisFiscal getOpcoesContabeisFiscal() {
        return opcoesContabeisFiscal;
    }

    public void setOpcoesContabeisFiscal(OpcoesContabeisFiscal opcoesContabeisFiscal) {
        this.opcoesContabeisFiscal = opcoesContabeisFiscal;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved children have null keys, so two new children in one list never count as equal,
        // even with the same state and account.
        if (!(other instanceof OpcoesContabeisFiscalUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesContabeisFiscalUF) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
