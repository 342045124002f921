package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ArquivoAnexoJ801TableModel extends StandardTableModel {

    public ArquivoAnexoJ801TableModel(List objects) {
        super(objects);
    }
}
