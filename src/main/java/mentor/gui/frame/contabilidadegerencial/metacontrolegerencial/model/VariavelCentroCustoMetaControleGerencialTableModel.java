package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class VariavelCentroCustoMetaControleGerencialTableModel extends StandardTableModel {

    public VariavelCentroCustoMetaControleGerencialTableModel(List objects) {
        super(objects);
    }
}
