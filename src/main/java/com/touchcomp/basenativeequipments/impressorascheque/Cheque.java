/*
 * Mutable holder filled through setters and read by the cheque printing code, which writes the
 * bank, the value, the payee, then city with date, each on its own line; no field is checked, so
 * any may be null.
 */
package com.touchcomp.basenativeequipments.impressorascheque;

import java.util.Date;

/**
 * What a cheque printer fills in: bank, value, payee, city and date.
 */
public class Cheque {

    private String nrBanco;

    /**
     * Printed with two decimals, so 1234.5 comes out as 1234.50, with the decimal separator of the
     * default locale.
     */
    private Double valor;

    private String favorecido;

    private String cidade;

    /**
     * Printed after the city as dd/MM/yyyy.
     */
    private Date data;

    public String getNrBanco() {
        return nrBanco;
    }

    public void setNrBanco(String nrBanco) {
        this.nrBanco = nrBanco;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getFavorecido() {
        return favorecido;
    }

    public void setFavorecido(String favorecido) {
        this.favorecido = favorecido;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }
}
