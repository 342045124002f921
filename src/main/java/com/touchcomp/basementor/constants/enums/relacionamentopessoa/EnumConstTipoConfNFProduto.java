package com.touchcomp.basementor.constants.enums.relacionamentopessoa;

public enum EnumConstTipoConfNFProduto {
}
