package mentor.gui.frame.financeiro.liberacaotitulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TitulosNaoLiberadosTableModel extends StandardTableModel {

    public TitulosNaoLiberadosTableModel(List objects) {
        super(objects);
    }
}
