package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LivroCaixaTableModel extends StandardTableModel {

    public LivroCaixaTableModel(List objects) {
        super(objects);
    }
}
