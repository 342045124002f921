package mentor.gui.frame.financeiro.liberacaotitulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancamentoLiberacaoTableModel extends StandardTableModel {

    public LancamentoLiberacaoTableModel(List objects) {
        super(objects);
    }
}
