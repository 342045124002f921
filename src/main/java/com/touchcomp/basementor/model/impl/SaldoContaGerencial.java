/*
 * Stores a management account's code with its debit, credit and current balance, as set by the
 * caller.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Balance of a management account in a period.
 */
public class SaldoContaGerencial {

    private String codigo;

    /**
     * The amounts start at 0.0, and saldoAtual is never derived from the debit and credit here; it
     * holds only what a setter stored.
     */
    private Double valorDebito = 0.0;

    private Double valorCredito = 0.0;

    private Double saldoAtual = 0.0;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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
