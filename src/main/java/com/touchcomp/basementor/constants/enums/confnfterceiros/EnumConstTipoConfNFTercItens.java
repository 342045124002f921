package com.touchcomp.basementor.constants.enums.confnfterceiros;

public enum EnumConstTipoConfNFTercItens {
}
