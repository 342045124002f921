package mentor.gui.frame.controleinterno.versao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RelPessoaContVersaoTableModel extends StandardTableModel {

    public RelPessoaContVersaoTableModel(List objects) {
        super(objects);
    }
}
