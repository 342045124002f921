package com.touchcomp.basementor.constants.enums.condicoespagamento;

public enum EnumConstCondPagVistaPrazo {
}
