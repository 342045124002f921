/*
 * Maps the no and yes flags to the short codes 0 and 1, with a lookup from stored codes.
 */
package com.touchcomp.basementor.constants.enums;

/**
 * The 0/1 flags of the program.
 */
public enum EnumConstantsMentorSimNao {

    NAO((short) 0),
    SIM((short) 1);

    public final short value;

    private EnumConstantsMentorSimNao(short value) {
        this.value = value;
    }

    /**
     * Returns null for a null value or any code other than 0 and 1; the null check comes before
     * the unboxing compare.
     */
    public static EnumConstantsMentorSimNao get(Short value) {
        for (EnumConstantsMentorSimNao e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
