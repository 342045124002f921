package com.touchcomp.basementor.constants.enums.integracaocomunicadoprod;

public enum ConstEnumIntegracaoComunicadoProd {
}
