package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TitulosSubstituidosTableModel extends StandardTableModel {

    public TitulosSubstituidosTableModel(List objects) {
        super(objects);
    }
}
