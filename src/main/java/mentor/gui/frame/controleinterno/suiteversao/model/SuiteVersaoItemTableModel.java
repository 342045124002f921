package mentor.gui.frame.controleinterno.suiteversao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SuiteVersaoItemTableModel extends StandardTableModel {

    public SuiteVersaoItemTableModel(List objects) {
        super(objects);
    }
}
