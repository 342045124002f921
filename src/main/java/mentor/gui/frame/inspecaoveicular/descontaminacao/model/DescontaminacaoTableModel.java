package mentor.gui.frame.inspecaoveicular.descontaminacao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DescontaminacaoTableModel extends StandardTableModel {

    public DescontaminacaoTableModel(List objects) {
        super(objects);
    }
}
