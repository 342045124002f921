package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class PergProvaModColumnModel extends StandardColumnModel {
}
