package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class NotaFiscalPropriaGeracaoBoletoTableModel extends StandardTableModel {

    public NotaFiscalPropriaGeracaoBoletoTableModel(List objects) {
        super(objects);
    }
}
