package mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GrupoApuracaoOsInspecaoTableModel extends StandardTableModel {

    public GrupoApuracaoOsInspecaoTableModel(List objects) {
        super(objects);
    }
}
