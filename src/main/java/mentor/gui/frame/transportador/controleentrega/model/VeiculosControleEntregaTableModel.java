package mentor.gui.frame.transportador.controleentrega.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class VeiculosControleEntregaTableModel extends StandardTableModel {

    public VeiculosControleEntregaTableModel(List objects) {
        super(objects);
    }
}
