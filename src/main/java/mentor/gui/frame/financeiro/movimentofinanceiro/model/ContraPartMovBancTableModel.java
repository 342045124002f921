package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ContraPartMovBancTableModel extends StandardTableModel {

    public ContraPartMovBancTableModel(List objects) {
        super(objects);
    }
}
