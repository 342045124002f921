package com.touchcomp.basementor.constants.enums.bi;

/**
 * Whether the BI preferences are the global ones or the user's.
 */
public enum EnumConstBusinessIntelligencePref {

    PREF_GLOBAL((short) 0),
    PREF_POR_USUARIO((short) 1);

    public final short value;

    private EnumConstBusinessIntelligencePref(short value) {
        this.value = value;
    }
}
