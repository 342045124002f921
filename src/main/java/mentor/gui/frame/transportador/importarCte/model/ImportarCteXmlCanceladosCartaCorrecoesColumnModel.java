package mentor.gui.frame.transportador.importarCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportarCteXmlCanceladosCartaCorrecoesColumnModel extends StandardColumnModel {
}
