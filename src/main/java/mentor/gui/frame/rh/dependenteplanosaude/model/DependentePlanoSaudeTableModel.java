package mentor.gui.frame.rh.dependenteplanosaude.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DependentePlanoSaudeTableModel extends StandardTableModel {

    public DependentePlanoSaudeTableModel(List objects) {
        super(objects);
    }
}
