package mentorcore.utilities.impl.saldoestoque;

/**
 * Which balances are returned: all that had movements, or only those above zero, or only those below.
 */
public enum EnumConstantsSaldoQTD {

    TIPO_SALDO_QTQ_TUDO(1),
    TIPO_SALDO_QTQ_MAIOR_0(2),
    TIPO_SALDO_QTQ_MENOR_0(3);

    public final int value;

    private EnumConstantsSaldoQTD(int value) {
        this.value = value;
    }
}
