package mentor.gui.frame.agronegocio.especiecultura.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemEspCultTableModel extends StandardTableModel {

    public ItemEspCultTableModel(List objects) {
        super(objects);
    }
}
