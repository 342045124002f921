package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubprojetoTarefasColumnModel extends StandardColumnModel {
}
