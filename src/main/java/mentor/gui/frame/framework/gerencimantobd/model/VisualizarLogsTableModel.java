package mentor.gui.frame.framework.gerencimantobd.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class VisualizarLogsTableModel extends StandardTableModel {

    public VisualizarLogsTableModel(List objects) {
        super(objects);
    }
}
