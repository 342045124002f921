package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailFornecedorColumnModel extends StandardColumnModel {
}
