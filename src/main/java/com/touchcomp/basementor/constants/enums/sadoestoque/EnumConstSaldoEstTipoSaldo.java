package com.touchcomp.basementor.constants.enums.sadoestoque;

/**
 * Grouping of a stock balance: by product, by grid colour or by batch.
 */
public enum EnumConstSaldoEstTipoSaldo {

    TIPO_SALDO_PRODUTO((short) 0),
    TIPO_SALDO_GRADE((short) 1),
    TIPO_SALDO_LOTE_FABRICACAO((short) 2);

    public final short value;

    private EnumConstSaldoEstTipoSaldo(short value) {
        this.value = value;
    }
}
