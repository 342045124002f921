package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoTableModel extends StandardTableModel {

    public OrdemServicoTableModel(List objects) {
        super(objects);
    }
}
