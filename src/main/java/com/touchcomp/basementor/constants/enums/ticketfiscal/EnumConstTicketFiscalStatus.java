/*
 * Maps the open, closed and cancelled fiscal ticket states to the short codes 0, 1 and 2.
 */
package com.touchcomp.basementor.constants.enums.ticketfiscal;

/**
 * Status of a fiscal ticket.
 */
public enum EnumConstTicketFiscalStatus {

    ABERTO((short) 0),
    FECHADA((short) 1),
    CANCELADO((short) 2);

    public final short value;

    private EnumConstTicketFiscalStatus(short value) {
        this.value = value;
    }
}
