package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RpsNFSeTableModel extends StandardTableModel {

    public RpsNFSeTableModel(List objects) {
        super(objects);
    }
}
