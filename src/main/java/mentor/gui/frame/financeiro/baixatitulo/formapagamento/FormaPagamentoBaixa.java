package mentor.gui.frame.financeiro.baixatitulo.formapagamento;

public class FormaPagamentoBaixa {
}
