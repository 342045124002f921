package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import contato.swing.ContatoIntegerTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemImpPedTableModel: the datum, and its line and column in the spreadsheet.
 */
public class ItemImpPedColumnModel extends StandardColumnModel {

    public ItemImpPedColumnModel() {
        addColumn(criaColuna(0, 80, true, "Dado"));
        addColumn(criaColuna(1, 20, true, "Linha", new ContatoIntegerTextField()));
        addColumn(criaColuna(2, 20, true, "Coluna", new ContatoIntegerTextField()));
    }
}
