package com.touchcomp.basementor.constants.enums.ticketfiscal;

public enum EnumConstTicketFiscalStatus {
}
