package mentor.gui.frame.financeiro.baixatitulo.formapagamento;

/**
 * The ways a settlement group pays or receives its titles, by the code stored in
 * GrupoDeBaixaFormas.formaPagamento.
 */
public enum FormaPagamentoBaixa {

    CHEQUE((short) 0),
    CONTA_BANCARIA((short) 1),
    DEVOLUCAO((short) 2),
    FALTA_PAGAMENTO((short) 3),
    CHEQUE_TERCEIROS((short) 4),
    BORDERO_COBRANCA((short) 5),
    ANTECIPADO((short) 6),
    BAIXA_ANTECIPACOES((short) 7),
    RENEGOCIACAO((short) 8);

    private final Short codigo;

    FormaPagamentoBaixa(Short codigo) {
        this.codigo = codigo;
    }

    public Short getCodigo() {
        return codigo;
    }
}
