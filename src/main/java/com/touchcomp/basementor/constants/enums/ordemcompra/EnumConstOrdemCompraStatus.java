package com.touchcomp.basementor.constants.enums.ordemcompra;

public enum EnumConstOrdemCompraStatus {
}
