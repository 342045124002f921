package com.touchcomp.basementor.constants.enums.saldocontabil;

/**
 * Ledger balance with or without the closing entries.
 */
public enum EnumConstantsTipoSaldoNormEnc {

    TIPO_SALDO_NORMAL((short) 0),
    TIPO_SALDO_ENCERRAMENTO((short) 1);

    public final short value;

    private EnumConstantsTipoSaldoNormEnc(short value) {
        this.value = value;
    }
}
