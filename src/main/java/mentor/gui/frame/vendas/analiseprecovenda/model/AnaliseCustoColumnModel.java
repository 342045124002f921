/*
 * Builds a ten-column cost layout whose columns read model indices 0 to 3, 9 to 13 and 15,
 * skipping 4 to 8 and 14, so the table model behind it is queried at those indices rather than at
 * the view positions.
 */
package mentor.gui.frame.vendas.analiseprecovenda.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnaliseCustoColumnModel extends StandardColumnModel {

    public AnaliseCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nat. Operação"));
        addColumn(criaColuna(1, 10, true, "Modelo"));
        addColumn(criaColuna(2, 10, true, "CFOP"));
        addColumn(criaColuna(3, 10, true, "Categoria Pessoa"));
        addColumn(criaColuna(9, 2, true, "ICMS"));
        addColumn(criaColuna(10, 2, true, "ICMS ST"));
        addColumn(criaColuna(11, 10, true, "IPI"));
        addColumn(criaColuna(12, 10, true, "PIS"));
        addColumn(criaColuna(13, 10, true, "COFINS"));
        addColumn(criaColuna(15, 10, true, "Total"));
    }
}
