/*
 * Builds a two-column table layout that maps model index 0 to the identifier header and index 1 to
 * the company header.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import mentor.gui.components.table.StandardColumnModel;

public class CentroCustoEmpCollumnModel extends StandardColumnModel {

    public CentroCustoEmpCollumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
    }
}
