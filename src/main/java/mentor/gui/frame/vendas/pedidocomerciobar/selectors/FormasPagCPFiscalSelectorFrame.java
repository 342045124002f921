package mentor.gui.frame.vendas.pedidocomerciobar.selectors;

public class FormasPagCPFiscalSelectorFrame {

    public interface FormasPagCPFiscalSelectorListener {
    }
}
