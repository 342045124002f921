/*
 * Stores one ledger account row: its id, code and description, a marca value, and four amounts set
 * by the code that builds the balance. No field is derived from another here.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Balance of a ledger account in a period: before it, debits, credits and after it.
 */
public class SaldoContaContabil {

    /**
     * The id, code and description identify the plan account the amounts belong to.
     */
    private Long idPlanoConta;

    private String codigoPlanoConta;

    private String descricaoPlanoConta;

    private Integer marca;

    /**
     * All four amounts start at 0.0, so an account with no entries reads as zero, not null.
     */
    private Double saldoAnterior = 0.0;

    private Double valorDebito = 0.0;

    private Double valorCredito = 0.0;

    /**
     * Not computed from saldoAnterior, valorDebito and valorCredito; it keeps whatever was last
     * set, or 0.0 by default.
     */
    private Double saldoAtual = 0.0;

    public Long getIdPlanoConta() {
        return idPlanoConta;
    }

    public void setIdPlanoConta(Long idPlanoConta) {
        this.idPlanoConta = idPlanoConta;
    }

    public String getCodigoPlanoConta() {
        return codigoPlanoConta;
    }

    public void setCodigoPlanoConta(String codigoPlanoConta) {
        this.codigoPlanoConta = codigoPlanoConta;
    }

    public String getDescricaoPlanoConta() {
        return descricaoPlanoConta;
    }

    public void setDescricaoPlanoConta(String descricaoPlanoConta) {
        this.descricaoPlanoConta = descricaoPlanoConta;
    }

    public Integer getMarca() {
        return marca;
    }

    public void setMarca(Integer marca) {
        this.marca = marca;
    }

    public Double getSaldoAnterior() {
        return saldoAnterior;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getSaldoAtual() {
        return saldoAtual;
    }

    public void setSaldoAtual(Double saldoAtual) {
        this.saldoAtual = saldoAtual;
    }
}
