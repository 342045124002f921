package mentor.gui.frame.estoque.implantacaosaldos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The items of a balance implantation: product, unit, stock centre and total quantity.
 */
public class ItemImpSaldoColumnModel extends StandardColumnModel {

    public ItemImpSaldoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 5, true, "Unidade"));
        addColumn(criaColuna(3, 20, true, "Centro de Estoque"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}
