package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TransfProdAtivosLeiTableModel extends StandardTableModel {

    public TransfProdAtivosLeiTableModel(List objects) {
        super(objects);
    }
}
