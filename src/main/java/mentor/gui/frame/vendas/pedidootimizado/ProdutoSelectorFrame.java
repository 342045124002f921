package mentor.gui.frame.vendas.pedidootimizado;

public class ProdutoSelectorFrame {

    public interface ProdutoSelectorListener {
    }
}
