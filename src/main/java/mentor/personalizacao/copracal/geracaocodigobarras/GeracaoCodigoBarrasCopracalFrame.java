package mentor.personalizacao.copracal.geracaocodigobarras;

import mentor.gui.frame.BasePanel;

public class GeracaoCodigoBarrasCopracalFrame extends BasePanel {
}
