package mentor.gui.frame.dadosendereco.unidadefederativa;

import mentor.gui.frame.BasePanel;

public class UnidadeFederativaFrame extends BasePanel {
}
