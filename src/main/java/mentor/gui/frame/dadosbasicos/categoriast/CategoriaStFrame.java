package mentor.gui.frame.dadosbasicos.categoriast;

import mentor.gui.frame.BasePanel;

public class CategoriaStFrame extends BasePanel {
}
