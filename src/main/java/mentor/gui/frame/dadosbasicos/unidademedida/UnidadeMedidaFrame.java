package mentor.gui.frame.dadosbasicos.unidademedida;

import mentor.gui.frame.BasePanel;

public class UnidadeMedidaFrame extends BasePanel {
}
