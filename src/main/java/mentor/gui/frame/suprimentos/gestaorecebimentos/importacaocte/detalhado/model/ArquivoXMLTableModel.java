package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ArquivoXMLTableModel extends StandardTableModel {

    public ArquivoXMLTableModel(List objects) {
        super(objects);
    }
}
