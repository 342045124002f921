/*
 * Maps the check setting to short codes: 0 skips the check and 1 requires it.
 */
package com.touchcomp.basementor.constants.enums.confnfterceiros;

/**
 * Whether third-party invoices are checked.
 */
public enum EnumConstConfereciaNFTerceiros {

    NAO_CONFERIR((short) 0),
    CONFERIR((short) 1);

    public final short value;

    private EnumConstConfereciaNFTerceiros(short value) {
        this.value = value;
    }
}
