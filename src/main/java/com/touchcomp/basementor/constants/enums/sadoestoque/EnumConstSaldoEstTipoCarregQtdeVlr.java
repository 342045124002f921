package com.touchcomp.basementor.constants.enums.sadoestoque;

/**
 * What a stock balance loads: quantity and value, or quantity only.
 */
public enum EnumConstSaldoEstTipoCarregQtdeVlr {

    TIPO_SALDO_QTQ_VLR_TUDO((short) 0),
    TIPO_SALDO_QTQ_VLR_SOMENTE_QTD((short) 1);

    public final short value;

    private EnumConstSaldoEstTipoCarregQtdeVlr(short value) {
        this.value = value;
    }
}
