/*
 * Only one constant, code 1, is defined, so other codes of that field have no enum value here.
 */
package com.touchcomp.basementor.constants.enums.centroestoque;

/**
 * Own stock centres (tipoEstProprioTerceiros 1).
 */
public enum EnumConstCentroEstTipoPropTerc {

    TIPO_CENTRO_ESTOQUE_PROPRIO((short) 1);

    public final short value;

    private EnumConstCentroEstTipoPropTerc(short value) {
        this.value = value;
    }
}
