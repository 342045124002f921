package com.touchcomp.basementor.constants.enums;

/**
 * Output of a BI: shown on screen, sent to the printer or written as PDF.
 */
public enum ConstEnumFormImprBI {

    VISUALIZAR((short) 0),
    IMPRIMIR((short) 1),
    PDF((short) 2);

    public final short value;

    private ConstEnumFormImprBI(short value) {
        this.value = value;
    }

    public static ConstEnumFormImprBI valueOfByValue(int value) {
        for (ConstEnumFormImprBI e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
