package com.touchcomp.basementor.constants.enums.confnfterceiros;

/**
 * How the technical sheet model is filled when checking third-party invoices.
 */
public enum EnumConstModFichaTecConfNFTerc {

    NAO_INFORMAR((short) 0),
    INFORMAR_TODOS((short) 1),
    INFORMAR_AO_MENOS_UM_ITEM((short) 2);

    public final short value;

    private EnumConstModFichaTecConfNFTerc(short value) {
        this.value = value;
    }
}
