package mentor.gui.frame.controleinterno.cronogramarelcontato.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CronRelUsuTableModel extends StandardTableModel {

    public CronRelUsuTableModel(List objects) {
        super(objects);
    }
}
