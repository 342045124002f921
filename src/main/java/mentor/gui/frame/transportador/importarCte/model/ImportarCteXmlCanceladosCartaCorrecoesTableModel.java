package mentor.gui.frame.transportador.importarCte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ImportarCteXmlCanceladosCartaCorrecoesTableModel extends StandardTableModel {

    public ImportarCteXmlCanceladosCartaCorrecoesTableModel(List objects) {
        super(objects);
    }
}
