/*
 * Declares the two columns of the document-filing list: identifier and description.
 */
package mentor.gui.frame.arquivamentodoc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivamentoColumnModel extends StandardColumnModel {

    public ArquivamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Descrição"));
    }
}
