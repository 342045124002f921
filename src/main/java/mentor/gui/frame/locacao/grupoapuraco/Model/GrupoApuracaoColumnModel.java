package mentor.gui.frame.locacao.grupoapuraco.Model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoApuracaoColumnModel extends StandardColumnModel {
}
