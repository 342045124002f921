package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoGerencialColumnModel extends StandardColumnModel {
}
