package mentor.gui.frame.cnabnovo.pagamento;

public class RemessaCnabPagamentoFrame {
}
