/*
 * Holds the one cost analysis option, code 0, with a lookup that turns a stored code back into the
 * constant.
 */
package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

/**
 * Indirect cost analysis of the product engineering.
 */
public enum EnumConstCustoPcpTpAnaCusto {

    NAO_ANALISAR((short) 0);

    public final short value;

    private EnumConstCustoPcpTpAnaCusto(short value) {
        this.value = value;
    }

    /**
     * Returns null for a null code or any code but 0, since only one constant exists.
     */
    public static EnumConstCustoPcpTpAnaCusto get(Short value) {
        for (EnumConstCustoPcpTpAnaCusto e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
