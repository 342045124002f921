package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RelatoriosRepresentanteTableModel extends StandardTableModel {

    public RelatoriosRepresentanteTableModel(List objects) {
        super(objects);
    }
}
