package com.touchcomp.basementor.constants.enums.saldotitulos;

public enum EnumConstSaldoTitPagRec {
}
