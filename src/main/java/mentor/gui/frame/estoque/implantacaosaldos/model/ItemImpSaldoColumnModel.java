package mentor.gui.frame.estoque.implantacaosaldos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products of the balance implantation.
 */
public class ItemImpSaldoColumnModel extends StandardColumnModel {

    public ItemImpSaldoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 8, true, "Unidade"));
        addColumn(criaColuna(3, 30, true, "Centro Estoque"));
        addColumn(criaColuna(4, 12, true, "Quantidade Total"));
    }
}
