package mentor.gui.frame.cnab.folha.retorno.model.movimentosnaoaceitos;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MovimentosNaoAceitosTableModel extends StandardTableModel {

    public MovimentosNaoAceitosTableModel(List objects) {
        super(objects);
    }
}
