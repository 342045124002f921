package mentor.gui.frame.dadosbasicos.fabricante.model;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedorColumnModel extends StandardColumnModel {
}
