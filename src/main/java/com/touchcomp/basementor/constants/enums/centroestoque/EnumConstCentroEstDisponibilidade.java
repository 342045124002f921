package com.touchcomp.basementor.constants.enums.centroestoque;

/**
 * Stock centres a balance takes: the available ones (tipoDisponibilidade 0) or all (9).
 */
public enum EnumConstCentroEstDisponibilidade {

    DISPON_TIPO_CENTRO_EST_DISPONIVEL((short) 0),
    DISPON_TIPO_CENTRO_EST_TODOS((short) 9);

    public final short value;

    private EnumConstCentroEstDisponibilidade(short value) {
        this.value = value;
    }
}
