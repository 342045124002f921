package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class InspecaoRealizadaPeriodoTableModel extends StandardTableModel {

    public InspecaoRealizadaPeriodoTableModel(List objects) {
        super(objects);
    }
}
