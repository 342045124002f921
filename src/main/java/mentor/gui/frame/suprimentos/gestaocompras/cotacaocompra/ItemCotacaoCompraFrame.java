package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

public class ItemCotacaoCompraFrame {
}
