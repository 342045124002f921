package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PrevConsProdTableModel extends StandardTableModel {

    public PrevConsProdTableModel(List objects) {
        super(objects);
    }
}
