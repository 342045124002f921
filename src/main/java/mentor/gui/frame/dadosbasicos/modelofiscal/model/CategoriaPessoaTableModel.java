package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CategoriaPessoaTableModel extends StandardTableModel {

    public CategoriaPessoaTableModel(List objects) {
        super(objects);
    }
}
