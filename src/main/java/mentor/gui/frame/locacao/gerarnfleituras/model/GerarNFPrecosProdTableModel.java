package mentor.gui.frame.locacao.gerarnfleituras.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GerarNFPrecosProdTableModel extends StandardTableModel {

    public GerarNFPrecosProdTableModel(List objects) {
        super(objects);
    }
}
