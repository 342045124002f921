package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LinhasContContabilTableModel extends StandardTableModel {

    public LinhasContContabilTableModel(List objects) {
        super(objects);
    }
}
