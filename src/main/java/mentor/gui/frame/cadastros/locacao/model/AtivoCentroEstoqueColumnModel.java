/*
 * Defines the eight columns of the stock-centre asset table, whose indexes 0 to 7 line up with the
 * switch cases in AtivoCentroEstoqueTableModel. The two Pesquisar columns, 4 and 6, are the ones
 * whose clicks that model's action method handles.
 */
package mentor.gui.frame.cadastros.locacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtivoCentroEstoqueColumnModel extends StandardColumnModel {

    public AtivoCentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Centro Estoque"));
        addColumn(criaColuna(2, 5, true, "Id. Produto"));
        addColumn(criaColuna(3, 50, true, "Produto"));
        addColumn(criaColuna(4, 5, true, "Pesquisar"));
        addColumn(criaColuna(5, 50, true, "Formulacao"));
        addColumn(criaColuna(6, 5, true, "Pesquisar"));
        addColumn(criaColuna(7, 15, true, "Quantidade Maxima"));
    }
    private boolean somenteLotesAbertos = true;

}
