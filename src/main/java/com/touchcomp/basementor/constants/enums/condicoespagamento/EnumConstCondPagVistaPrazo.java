/*
 * Maps cash and term payment to the short codes 0 and 1.
 */
package com.touchcomp.basementor.constants.enums.condicoespagamento;

/**
 * Payment condition: cash (0) or term (1).
 */
public enum EnumConstCondPagVistaPrazo {

    PAGAMENTO_A_VISTA((short) 0),
    PAGAMENTO_A_PRAZO((short) 1);

    public final short value;

    private EnumConstCondPagVistaPrazo(short value) {
        this.value = value;
    }

    /**
     * Returns the same code as the public value field.
     */
    public short getValue() {
        return value;
    }
}
