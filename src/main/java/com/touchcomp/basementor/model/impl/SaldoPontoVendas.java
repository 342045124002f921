/*
 * Holds a person's sales points as four separately stored amounts; the class computes nothing
 * between them.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Points of a person in the sales campaigns: initial, credits, debits and final.
 */
public class SaldoPontoVendas {

    /**
     * All four start at 0.0, so an unset record reads as zero points.
     */
    private Double saldoInicial = 0.0;

    private Double totalCreditos = 0.0;

    private Double totalDebitos = 0.0;

    /**
     * Not derived from the other three; it keeps only what a setter stored.
     */
    private Double saldoFinal = 0.0;

    public Double getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(Double saldoInicial) {
        this.saldoInicial = saldoInicial;
    }

    public Double getTotalCreditos() {
        return totalCreditos;
    }

    public void setTotalCreditos(Double totalCreditos) {
        this.totalCreditos = totalCreditos;
    }

    public Double getTotalDebitos() {
        return totalDebitos;
    }

    public void setTotalDebitos(Double totalDebitos) {
        this.totalDebitos = totalDebitos;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }
}
