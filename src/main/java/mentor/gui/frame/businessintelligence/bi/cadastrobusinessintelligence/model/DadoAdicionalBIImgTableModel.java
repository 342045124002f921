package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DadoAdicionalBIImgTableModel extends StandardTableModel {

    public DadoAdicionalBIImgTableModel(List objects) {
        super(objects);
    }
}
