package mentorcore.utilities.impl.saldoestoque;

/**
 * Which balances are returned: all that had movements, or only those above zero.
 */
public enum EnumConstantsSaldoQTD {

    TIPO_SALDO_QTQ_TUDO(1),
    TIPO_SALDO_QTQ_MAIOR_0(2);

    public final int value;

    private EnumConstantsSaldoQTD(int value) {
        this.value = value;
    }
}
