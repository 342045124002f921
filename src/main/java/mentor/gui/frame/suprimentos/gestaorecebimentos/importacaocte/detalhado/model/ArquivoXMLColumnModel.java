/*
 * Defines a one-column table layout that shows a file path ("Caminho Arquivo") from model index 0.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoXMLColumnModel extends StandardColumnModel {

    public ArquivoXMLColumnModel() {
        addColumn(criaColuna(0, 30, true, "Caminho Arquivo"));
    }
}
