package mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraColumnModel extends StandardColumnModel {
}
