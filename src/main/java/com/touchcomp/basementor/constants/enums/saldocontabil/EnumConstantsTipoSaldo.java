package com.touchcomp.basementor.constants.enums.saldocontabil;

/**
 * Ledger balance in general or by result centre.
 */
public enum EnumConstantsTipoSaldo {

    TIPO_SALDO_GERAL((short) 0),
    TIPO_SALDO_CENTRO_RESULTADO((short) 1);

    public final short value;

    private EnumConstantsTipoSaldo(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
