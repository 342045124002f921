/*
 * Lays out the two columns, file name and path, for the table of XML files, at the same indices
 * ArquivoXmlImportarConhecimentoTableModel fills from each File.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * XML files of the CT-e to import.
 */
public class ArquivoXmlImportarConhecimentoColumnModel extends StandardColumnModel {

    public ArquivoXmlImportarConhecimentoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome Arquivo"));
        addColumn(criaColuna(1, 50, true, "Caminho"));
    }
}
