package mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque;

import mentor.gui.components.table.StandardColumnModel;

public class TransferenciaCentroEstoqueColumnModel extends StandardColumnModel {
}
