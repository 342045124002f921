package mentorcore.utilities.impl.saldoestoque;

/**
 * What a balance carries: the quantity only, the value (average cost) or both.
 */
public enum EnumConstantsSaldoTIPOCARREGAMENTO {

    TIPO_SALDO_QTQ_VLR_SOMENTE_QTD(1),
    TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR(2),
    TIPO_SALDO_QTQ_VLR_TUDO(3);

    public final int value;

    private EnumConstantsSaldoTIPOCARREGAMENTO(int value) {
        this.value = value;
    }
}
