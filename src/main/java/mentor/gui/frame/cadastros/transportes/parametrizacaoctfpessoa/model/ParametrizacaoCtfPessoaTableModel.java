package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoCtfPessoaTableModel extends StandardTableModel {

    public ParametrizacaoCtfPessoaTableModel(List objects) {
        super(objects);
    }
}
