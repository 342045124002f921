package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NodoTableModel: identifier and description of the menu node.
 */
public class NodoColumnModel extends StandardColumnModel {

    public NodoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }
}
