package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RpsGeracaoBoletoTableModel extends StandardTableModel {

    public RpsGeracaoBoletoTableModel(List objects) {
        super(objects);
    }
}
