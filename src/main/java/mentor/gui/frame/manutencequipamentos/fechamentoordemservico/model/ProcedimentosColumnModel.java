package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProcedimentosColumnModel extends StandardColumnModel {
}
