package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PlanoContaLivroCaixaTableModel extends StandardTableModel {

    public PlanoContaLivroCaixaTableModel(List objects) {
        super(objects);
    }
}
