package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class FaturaTituloColumnModel extends StandardColumnModel {
}
