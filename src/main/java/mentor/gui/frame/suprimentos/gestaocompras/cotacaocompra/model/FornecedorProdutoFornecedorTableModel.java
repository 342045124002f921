package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FornecedorProdutoFornecedorTableModel extends StandardTableModel {

    public FornecedorProdutoFornecedorTableModel(List objects) {
        super(objects);
    }
}
