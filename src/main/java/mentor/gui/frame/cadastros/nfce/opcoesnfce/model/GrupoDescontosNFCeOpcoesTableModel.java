package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GrupoDescontosNFCeOpcoesTableModel extends StandardTableModel {

    public GrupoDescontosNFCeOpcoesTableModel(List objects) {
        super(objects);
    }
}
