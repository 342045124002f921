package mentor.gui.frame.transportador.controleentrega.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CteControleEntregaTableModel extends StandardTableModel {

    public CteControleEntregaTableModel(List objects) {
        super(objects);
    }
}
