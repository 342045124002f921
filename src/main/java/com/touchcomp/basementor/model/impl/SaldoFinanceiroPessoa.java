package com.touchcomp.basementor.model.impl;

/**
 * Open balance of the bills of a person.
 */
public class SaldoFinanceiroPessoa {

    private Double valorSaldo = 0.0;

    public Double getValorSaldo() {
        return valorSaldo;
    }

    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }
}
