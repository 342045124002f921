package mentor.gui.frame.dadosbasicos.modelorps.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ServicoRPSTableModel extends StandardTableModel {

    public ServicoRPSTableModel(List objects) {
        super(objects);
    }
}
