package mentor.gui.frame.locacao.grupoapuraco.Model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GrupoApuracaoTableModel extends StandardTableModel {

    public GrupoApuracaoTableModel(List objects) {
        super(objects);
    }
}
