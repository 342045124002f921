/*
 * Declares the identifier, address and open-in-browser columns as indexes 0 to 2, as
 * TopAjudaTableModel serves them.
 */
package mentor.gui.frame.framework.modulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TopAjudaColumnModel extends StandardColumnModel {

    public TopAjudaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Endereço"));
        addColumn(criaColuna(2, 10, true, "Abrir no navegador"));
    }
}
