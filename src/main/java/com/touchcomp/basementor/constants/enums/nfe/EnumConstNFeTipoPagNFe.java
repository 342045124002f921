/*
 * Keeps the tPag codes as two-digit strings so the leading zero survives; getCodigo returns the
 * same value field.
 */
package com.touchcomp.basementor.constants.enums.nfe;

/**
 * Payment kinds of the NF-e (tPag).
 */
public enum EnumConstNFeTipoPagNFe {

    CARTAO_CREDITO("03"),
    CARTAO_DEBITO("04");

    public final String value;

    private EnumConstNFeTipoPagNFe(String value) {
        this.value = value;
    }

    public String getCodigo() {
        return value;
    }
}
