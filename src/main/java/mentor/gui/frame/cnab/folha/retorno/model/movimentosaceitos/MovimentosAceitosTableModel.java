package mentor.gui.frame.cnab.folha.retorno.model.movimentosaceitos;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MovimentosAceitosTableModel extends StandardTableModel {

    public MovimentosAceitosTableModel(List objects) {
        super(objects);
    }
}
