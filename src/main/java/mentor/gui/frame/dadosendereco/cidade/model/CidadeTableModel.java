package mentor.gui.frame.dadosendereco.cidade.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CidadeTableModel extends StandardTableModel {

    public CidadeTableModel(List objects) {
        super(objects);
    }
}
