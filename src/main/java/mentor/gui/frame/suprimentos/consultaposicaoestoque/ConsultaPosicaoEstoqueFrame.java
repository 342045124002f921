package mentor.gui.frame.suprimentos.consultaposicaoestoque;

import mentor.gui.frame.BasePanel;

public class ConsultaPosicaoEstoqueFrame extends BasePanel {
}
