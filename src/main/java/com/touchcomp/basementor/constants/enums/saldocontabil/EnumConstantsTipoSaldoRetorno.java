package com.touchcomp.basementor.constants.enums.saldocontabil;

/**
 * Which ledger balances are returned: all, or those with movement or a balance other than zero.
 */
public enum EnumConstantsTipoSaldoRetorno {

    TODOS_SALDOS((short) 0),
    TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0((short) 1);

    public final short value;

    private EnumConstantsTipoSaldoRetorno(short value) {
        this.value = value;
    }
}
