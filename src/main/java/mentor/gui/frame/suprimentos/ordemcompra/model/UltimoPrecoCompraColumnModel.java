package mentor.gui.frame.suprimentos.ordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class UltimoPrecoCompraColumnModel extends StandardColumnModel {
}
