/*
 * Keeps situation codes as two-character strings so leading zeros survive; only the regular code
 * "00" exists.
 */
package com.touchcomp.basementor.constants.enums.situacaodocumento;

/**
 * Document situations (SPED codes).
 */
public enum EnumConstSituacaoDocumento {

    REGULAR("00");

    public final String value;

    private EnumConstSituacaoDocumento(String value) {
        this.value = value;
    }
}
