/*
 * Holds the one search option, code 0, with a lookup that turns a stored code back into the
 * constant.
 */
package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

/**
 * What the product engineering searches by.
 */
public enum EnumConstTipoPesq {

    PRODUTO((short) 0);

    public final short value;

    private EnumConstTipoPesq(short value) {
        this.value = value;
    }

    /**
     * Returns null for a null code or any code but 0, as only one constant exists.
     */
    public static EnumConstTipoPesq get(Short value) {
        for (EnumConstTipoPesq e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
