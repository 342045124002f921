package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExclusaoColetaColumnModel extends StandardColumnModel {
}
