package mentor.gui.frame.pessoas.pessoa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmailPessoaTableModel extends StandardTableModel {

    public EmailPessoaTableModel(List objects) {
        super(objects);
    }
}
