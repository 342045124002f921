package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TituloBaixaTableModel extends StandardTableModel {

    public TituloBaixaTableModel(List objects) {
        super(objects);
    }
}
