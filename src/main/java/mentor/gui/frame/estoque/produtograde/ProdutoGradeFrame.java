package mentor.gui.frame.estoque.produtograde;

import mentor.gui.frame.BasePanel;

public class ProdutoGradeFrame extends BasePanel {
}
