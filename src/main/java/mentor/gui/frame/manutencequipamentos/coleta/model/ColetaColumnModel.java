package mentor.gui.frame.manutencequipamentos.coleta.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColetaColumnModel extends StandardColumnModel {
}
