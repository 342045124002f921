package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColumnModel extends StandardColumnModel {
}
