package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AssinanteArqSpedEcfTableModel extends StandardTableModel {

    public AssinanteArqSpedEcfTableModel(List objects) {
        super(objects);
    }
}
