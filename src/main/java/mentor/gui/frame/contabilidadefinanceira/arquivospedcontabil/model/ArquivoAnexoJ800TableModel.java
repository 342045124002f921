package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ArquivoAnexoJ800TableModel extends StandardTableModel {

    public ArquivoAnexoJ800TableModel(List objects) {
        super(objects);
    }
}
