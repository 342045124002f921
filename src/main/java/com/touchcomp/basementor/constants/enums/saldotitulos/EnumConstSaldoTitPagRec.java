package com.touchcomp.basementor.constants.enums.saldotitulos;

/**
 * Payable (0) or receivable (1) bills, as in titulo.pagRec.
 */
public enum EnumConstSaldoTitPagRec {

    TIPO_TITULO_PAG((short) 0),
    TIPO_TITULO_REC((short) 1);

    public final short value;

    private EnumConstSaldoTitPagRec(short value) {
        this.value = value;
    }
}
