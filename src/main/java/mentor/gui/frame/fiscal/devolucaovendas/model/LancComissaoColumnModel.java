/*
 * Defines a five-column commission entry table: identifier, entry date, representative, value and
 * debit/credit, bound to model indexes 0 to 4.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancComissaoColumnModel extends StandardColumnModel {

    public LancComissaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Data Lanc."));
        addColumn(criaColuna(2, 50, false, "Representante"));
        addColumn(criaColuna(3, 10, false, "Valor"));
        addColumn(criaColuna(4, 10, false, "Deb/Cred"));
    }
}
