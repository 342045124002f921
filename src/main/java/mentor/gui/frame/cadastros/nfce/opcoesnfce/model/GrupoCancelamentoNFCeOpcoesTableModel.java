package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GrupoCancelamentoNFCeOpcoesTableModel extends StandardTableModel {

    public GrupoCancelamentoNFCeOpcoesTableModel(List objects) {
        super(objects);
    }
}
