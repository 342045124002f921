package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModeloEmpresaTableModel extends StandardTableModel {

    public ModeloEmpresaTableModel(List objects) {
        super(objects);
    }
}
