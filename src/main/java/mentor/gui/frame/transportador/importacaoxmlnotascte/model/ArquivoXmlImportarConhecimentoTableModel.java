package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ArquivoXmlImportarConhecimentoTableModel extends StandardTableModel {

    public ArquivoXmlImportarConhecimentoTableModel(List objects) {
        super(objects);
    }
}
