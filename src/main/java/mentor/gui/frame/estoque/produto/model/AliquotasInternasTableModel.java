package mentor.gui.frame.estoque.produto.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AliquotasInternasTableModel extends StandardTableModel {

    public AliquotasInternasTableModel(List objects) {
        super(objects);
    }
}
