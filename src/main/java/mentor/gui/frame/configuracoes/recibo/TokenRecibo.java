package mentor.gui.frame.configuracoes.recibo;

public class TokenRecibo {
}
