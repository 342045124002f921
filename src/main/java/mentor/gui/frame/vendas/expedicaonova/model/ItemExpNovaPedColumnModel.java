package mentor.gui.frame.vendas.expedicaonova.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the dispatch package.
 */
public class ItemExpNovaPedColumnModel extends StandardColumnModel {

    public ItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 15, true, "Grade"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
    }
}
