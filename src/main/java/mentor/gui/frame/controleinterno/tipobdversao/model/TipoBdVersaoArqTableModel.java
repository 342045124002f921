package mentor.gui.frame.controleinterno.tipobdversao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TipoBdVersaoArqTableModel extends StandardTableModel {

    public TipoBdVersaoArqTableModel(List objects) {
        super(objects);
    }
}
