package mentor.gui.frame.marketing.relacionamentopessoa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ExtPontosCampVendasTableModel extends StandardTableModel {

    public ExtPontosCampVendasTableModel(List objects) {
        super(objects);
    }
}
