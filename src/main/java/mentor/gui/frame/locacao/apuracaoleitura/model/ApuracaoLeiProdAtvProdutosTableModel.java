package mentor.gui.frame.locacao.apuracaoleitura.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeiProdAtvProdutosTableModel extends StandardTableModel {

    public ApuracaoLeiProdAtvProdutosTableModel(List objects) {
        super(objects);
    }
}
