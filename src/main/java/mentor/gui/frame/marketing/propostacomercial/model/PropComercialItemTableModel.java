package mentor.gui.frame.marketing.propostacomercial.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PropComercialItemTableModel extends StandardTableModel {

    public PropComercialItemTableModel(List objects) {
        super(objects);
    }
}
