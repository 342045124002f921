package mentor.gui.frame.fiscal.notafiscalpropria.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CPFiscalDevTableModel extends StandardTableModel {

    public CPFiscalDevTableModel(List objects) {
        super(objects);
    }
}
