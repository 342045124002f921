package mentor.gui.frame.manutencequipamentos.ordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class CronogramaOrdemServicoColumnModel extends StandardColumnModel {
}
