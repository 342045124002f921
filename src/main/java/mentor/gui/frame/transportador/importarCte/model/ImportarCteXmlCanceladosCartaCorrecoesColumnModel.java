/*
 * Lays out three columns, access key, event date and event type, at the indices
 * ImportarCteXmlCanceladosCartaCorrecoesTableModel returns for each ProcEventoCTe row.
 */
package mentor.gui.frame.transportador.importarCte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cancelled and corrected CT-e XMLs to import.
 */
public class ImportarCteXmlCanceladosCartaCorrecoesColumnModel extends StandardColumnModel {

    public ImportarCteXmlCanceladosCartaCorrecoesColumnModel() {
        addColumn(criaColuna(0, 45, true, "Chave"));
        addColumn(criaColuna(1, 20, true, "Data Evento"));
        addColumn(criaColuna(2, 30, true, "Tipo Evento"));
    }
}
