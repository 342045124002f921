package mentorcore.utilities.impl.saldoestoque;

/**
 * What a stock balance is kept by: the product, its grade, the grade's manufacturing lot or the
 * grade in each stock centre.
 */
public enum EnumConstantsSaldoTIPOSALDO {

    TIPO_SALDO_PRODUTO(1),
    TIPO_SALDO_GRADE(2),
    TIPO_SALDO_LOTE_FABRICACAO(3),
    TIPO_SALDO_CENTRO_ESTOQUE(4);

    public final int value;

    private EnumConstantsSaldoTIPOSALDO(int value) {
        this.value = value;
    }
}
