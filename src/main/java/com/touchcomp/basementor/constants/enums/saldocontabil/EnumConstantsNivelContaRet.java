package com.touchcomp.basementor.constants.enums.saldocontabil;

/**
 * Accounts a ledger balance returns: all levels or the analytic ones.
 */
public enum EnumConstantsNivelContaRet {

    TODOS_NIVEIS_CONTAS((short) 0),
    CONTAS_NIVEL_ANALITICO((short) 1);

    public final short value;

    private EnumConstantsNivelContaRet(short value) {
        this.value = value;
    }
}
