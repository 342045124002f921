package mentor.gui.frame.financeiro.baixatitulo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ManutencaoBaixaTitulosTableModel extends StandardTableModel {

    public ManutencaoBaixaTitulosTableModel(List objects) {
        super(objects);
    }
}
