package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ArquivoXmlImportarXmlCteResumidoTableModel extends StandardTableModel {

    public ArquivoXmlImportarXmlCteResumidoTableModel(List objects) {
        super(objects);
    }
}
