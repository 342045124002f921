package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AssinanteArqSpedTableModel extends StandardTableModel {

    public AssinanteArqSpedTableModel(List objects) {
        super(objects);
    }
}
