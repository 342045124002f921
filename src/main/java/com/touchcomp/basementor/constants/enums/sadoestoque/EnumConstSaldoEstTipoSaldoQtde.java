package com.touchcomp.basementor.constants.enums.sadoestoque;

/**
 * Which stock balances are returned: all, or those above zero.
 */
public enum EnumConstSaldoEstTipoSaldoQtde {

    TIPO_SALDO_QTQ_TUDO((short) 0),
    TIPO_SALDO_QTQ_MAIOR_0((short) 1);

    public final short value;

    private EnumConstSaldoEstTipoSaldoQtde(short value) {
        this.value = value;
    }
}
