package mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoInspecaoTableModel extends StandardTableModel {

    public OrdemServicoInspecaoTableModel(List objects) {
        super(objects);
    }
}
