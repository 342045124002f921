package com.touchcomp.basementor.constants.enums.confnfterceiros;

/**
 * Which items of a third-party invoice are checked: all, or as set on the product.
 */
public enum EnumConstTipoConfNFTercItens {

    CONFERIR_TODOS_ITENS((short) 0),
    CONF_CADASTRO_PROD((short) 1);

    public final short value;

    private EnumConstTipoConfNFTercItens(short value) {
        this.value = value;
    }
}
