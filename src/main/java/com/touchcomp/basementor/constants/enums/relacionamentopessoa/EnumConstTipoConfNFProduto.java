package com.touchcomp.basementor.constants.enums.relacionamentopessoa;

/**
 * The product's check of third-party invoices.
 */
public enum EnumConstTipoConfNFProduto {

    CONFERIR((short) 1);

    public final short value;

    private EnumConstTipoConfNFProduto(short value) {
        this.value = value;
    }
}
