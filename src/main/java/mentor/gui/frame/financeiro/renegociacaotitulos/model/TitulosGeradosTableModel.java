package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TitulosGeradosTableModel extends StandardTableModel {

    public TitulosGeradosTableModel(List objects) {
        super(objects);
    }
}
