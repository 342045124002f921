/*
 * Defines the four columns, in model index order, of the scope price-table item grid: identifier,
 * description, value and active flag.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaEscopoColumnModel extends StandardColumnModel {

    public TabelaEscopoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Valor"));
        addColumn(criaColuna(3, 30, true, "Ativo"));
    }

}
