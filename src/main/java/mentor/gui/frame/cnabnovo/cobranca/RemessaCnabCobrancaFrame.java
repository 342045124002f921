package mentor.gui.frame.cnabnovo.cobranca;

public class RemessaCnabCobrancaFrame {
}
