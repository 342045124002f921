/*
 * Maps the open, closed and cancelled purchase order states to the short codes 0, 1 and 2.
 */
package com.touchcomp.basementor.constants.enums.ordemcompra;

/**
 * Status of a purchase order.
 */
public enum EnumConstOrdemCompraStatus {

    ABERTO((short) 0),
    FECHADA((short) 1),
    CANCELADO((short) 2);

    public final short value;

    private EnumConstOrdemCompraStatus(short value) {
        this.value = value;
    }
}
