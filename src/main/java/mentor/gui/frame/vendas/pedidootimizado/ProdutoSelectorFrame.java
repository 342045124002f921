package mentor.gui.frame.vendas.pedidootimizado;

import javax.swing.JTextField;

/**
 * The products' and kits' selector of the price consultation, with Enter in the field taking the
 * first row found.
 */
public class ProdutoSelectorFrame extends mentor.gui.frame.vendas.consultaprecoproduto.produto.ProdutoSelectorFrame {

    public ProdutoSelectorFrame(JTextField textField) {
        super(textField);
    }

    /**
     * Hands the first row found to the listener, when the list is showing.
     */
    public void selectFirst() {
        if (isVisible()) {
            selecionarProduto();
        }
    }
}
