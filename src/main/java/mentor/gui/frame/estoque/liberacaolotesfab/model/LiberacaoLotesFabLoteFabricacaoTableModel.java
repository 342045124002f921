package mentor.gui.frame.estoque.liberacaolotesfab.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LiberacaoLotesFabLoteFabricacaoTableModel extends StandardTableModel {

    public LiberacaoLotesFabLoteFabricacaoTableModel(List objects) {
        super(objects);
    }
}
