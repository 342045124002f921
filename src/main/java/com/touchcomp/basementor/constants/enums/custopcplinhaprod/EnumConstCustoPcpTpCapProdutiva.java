/*
 * Holds the one productive capacity analysis option, code 0, with a lookup that turns a stored
 * code back into the constant.
 */
package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

/**
 * Productive capacity analysis of the product engineering.
 */
public enum EnumConstCustoPcpTpCapProdutiva {

    TP_ANAL_CAP_PROD_NAO_ANALISAR((short) 0);

    public final short value;

    private EnumConstCustoPcpTpCapProdutiva(short value) {
        this.value = value;
    }

    /**
     * Returns null for a null code or any code other than 0, since only one constant exists.
     */
    public static EnumConstCustoPcpTpCapProdutiva get(Short value) {
        for (EnumConstCustoPcpTpCapProdutiva e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
