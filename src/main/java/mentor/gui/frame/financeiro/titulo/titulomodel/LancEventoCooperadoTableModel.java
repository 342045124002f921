package mentor.gui.frame.financeiro.titulo.titulomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancEventoCooperadoTableModel extends StandardTableModel {

    public LancEventoCooperadoTableModel(List objects) {
        super(objects);
    }
}
