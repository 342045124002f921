package mentor.gui.frame.pessoas.pessoa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PessoaTableModel extends StandardTableModel {

    public PessoaTableModel(List objects) {
        super(objects);
    }
}
