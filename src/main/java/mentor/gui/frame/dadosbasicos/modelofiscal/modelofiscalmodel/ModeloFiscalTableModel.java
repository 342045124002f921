package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModeloFiscalTableModel extends StandardTableModel {

    public ModeloFiscalTableModel(List objects) {
        super(objects);
    }
}
