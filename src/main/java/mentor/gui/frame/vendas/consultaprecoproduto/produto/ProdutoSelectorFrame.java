package mentor.gui.frame.vendas.consultaprecoproduto.produto;

public class ProdutoSelectorFrame {

    public interface ProdutoSelectorListener {
    }
}
