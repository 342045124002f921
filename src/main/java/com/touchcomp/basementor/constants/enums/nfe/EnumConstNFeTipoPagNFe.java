package com.touchcomp.basementor.constants.enums.nfe;

public enum EnumConstNFeTipoPagNFe {
}
