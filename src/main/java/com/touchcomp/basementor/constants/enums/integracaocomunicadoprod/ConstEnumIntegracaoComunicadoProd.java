/*
 * Maps normal integration to 0 and integration with cost analysis to 1, as short codes.
 */
package com.touchcomp.basementor.constants.enums.integracaocomunicadoprod;

/**
 * How a production report is integrated.
 */
public enum ConstEnumIntegracaoComunicadoProd {

    INTEGRACAO_NORMAL((short) 0),
    INTEGRACAO_ANALISE_CUSTOS((short) 1);

    public final short value;

    private ConstEnumIntegracaoComunicadoProd(short value) {
        this.value = value;
    }
}
