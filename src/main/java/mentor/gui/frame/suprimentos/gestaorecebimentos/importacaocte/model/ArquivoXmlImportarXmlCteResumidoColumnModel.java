/*
 * Defines a one-column table layout that shows a file name ("Nome do Arquivo") taken from model
 * index 0.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoXmlImportarXmlCteResumidoColumnModel extends mentor.gui.components.table.StandardColumnModel {

    public ArquivoXmlImportarXmlCteResumidoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nome do Arquivo"));
    }

}
