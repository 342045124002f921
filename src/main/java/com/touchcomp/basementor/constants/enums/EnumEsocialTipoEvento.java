package com.touchcomp.basementor.constants.enums;

/**
 * Kind of an eSocial/Reinf event: inclusion, change or exclusion.
 */
public enum EnumEsocialTipoEvento {

    TIPO_EVENTO_INCLUSAO((short) 0),
    TIPO_EVENTO_ALTERACAO((short) 1),
    TIPO_EVENTO_EXLUSAO((short) 2);

    public final short value;

    private EnumEsocialTipoEvento(short value) {
        this.value = value;
    }
}
