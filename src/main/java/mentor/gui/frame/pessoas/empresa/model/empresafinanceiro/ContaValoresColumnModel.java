package mentor.gui.frame.pessoas.empresa.model.empresafinanceiro;

import mentor.gui.components.table.StandardColumnModel;

public class ContaValoresColumnModel extends StandardColumnModel {
}
