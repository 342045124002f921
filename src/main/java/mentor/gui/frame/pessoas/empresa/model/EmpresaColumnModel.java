package mentor.gui.frame.pessoas.empresa.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresaColumnModel extends StandardColumnModel {
}
