package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MovimentoBancarioTableModel extends StandardTableModel {

    public MovimentoBancarioTableModel(List objects) {
        super(objects);
    }
}
