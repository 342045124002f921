package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TabelaPrecoLogsCupomTableModel extends StandardTableModel {

    public TabelaPrecoLogsCupomTableModel(List objects) {
        super(objects);
    }
}
