/*
 * Sets the six columns of the invoice item table, in the order ItemNotaBemTableModel fills them:
 * item and product ids, product name, quantity, unit value and total value.
 */
package mentor.gui.frame.patrimonio.bem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the third-party invoice that become assets.
 */
public class ItemNotaBemColumnModel extends StandardColumnModel {

    public ItemNotaBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
        addColumn(criaColuna(4, 12, true, "Valor Unitário"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
    }
}
