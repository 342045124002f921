/*
 * Four view columns for ResItemExpNovaPedTableModel, in its column order: product identifier,
 * name, quantity ordered and quantity conferred.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Order items checked for dispatch.
 */
public class ResItemExpNovaPedColumnModel extends StandardColumnModel {

    public ResItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Qtd. Conferida"));
    }
}
