/*
 * Maps the automatic and manual generation kinds to the short codes 0 and 1 that get stored.
 */
package com.touchcomp.basementor.constants.enums;

/**
 * How an eSocial pre-event was generated.
 */
public enum EnumEsocialFormaGerEvento {

    TIPO_EVENTO_AUTOMATICO((short) 0),
    TIPO_EVENTO_MANUAL((short) 1);

    public final short value;

    private EnumEsocialFormaGerEvento(short value) {
        this.value = value;
    }
}
