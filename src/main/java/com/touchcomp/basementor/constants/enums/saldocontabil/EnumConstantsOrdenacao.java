package com.touchcomp.basementor.constants.enums.saldocontabil;

/**
 * Order of the ledger balances: by account code or by name.
 */
public enum EnumConstantsOrdenacao {

    ORDEM_NUMERICA((short) 0),
    ORDEM_ALFABETICA((short) 1);

    public final short value;

    private EnumConstantsOrdenacao(short value) {
        this.value = value;
    }
}
