package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancCtbGerencialItemConsumoAtivoColumnModel extends StandardColumnModel {
}
