package mentor.gui.frame.estoque.produtograde;

import mentor.gui.frame.BasePanel;

public class LogProdutoFrame extends BasePanel {
}
