package mentor.gui.frame.vendas.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEtqRomColumnModel extends StandardColumnModel {
}
