package mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SetorApPsRelTableModel extends StandardTableModel {

    public SetorApPsRelTableModel(List objects) {
        super(objects);
    }
}
