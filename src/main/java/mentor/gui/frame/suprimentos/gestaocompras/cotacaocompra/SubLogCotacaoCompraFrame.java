package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

public class SubLogCotacaoCompraFrame {
}
