package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TransfProdAtivosLeiItemTableModel extends StandardTableModel {

    public TransfProdAtivosLeiItemTableModel(List objects) {
        super(objects);
    }
}
