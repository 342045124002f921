package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel;

import mentor.gui.components.table.StandardColumnModel;

public class FuncaoColumnModel extends StandardColumnModel {
}
