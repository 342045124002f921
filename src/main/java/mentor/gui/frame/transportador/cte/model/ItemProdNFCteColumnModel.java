/*
 * Defines seven header columns for the NF product item grid, at model indexes 0 to 6 and width 20
 * each; these indexes must stay in line with the switch cases of ItemProdNFCteTableModel.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdNFCteColumnModel extends StandardColumnModel {

    public ItemProdNFCteColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Emissor NF"));
        addColumn(criaColuna(1, 20, true, "Pessoa"));
        addColumn(criaColuna(2, 20, true, "Pesquisar"));
        addColumn(criaColuna(3, 20, true, "Cód. Produto"));
        addColumn(criaColuna(4, 20, true, "Produto"));
        addColumn(criaColuna(5, 20, true, "Quantidade Total"));
        addColumn(criaColuna(6, 20, true, "Valor"));
    }

}
