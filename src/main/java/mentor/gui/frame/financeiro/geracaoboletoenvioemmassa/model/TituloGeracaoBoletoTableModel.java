package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TituloGeracaoBoletoTableModel extends StandardTableModel {

    public TituloGeracaoBoletoTableModel(List objects) {
        super(objects);
    }
}
