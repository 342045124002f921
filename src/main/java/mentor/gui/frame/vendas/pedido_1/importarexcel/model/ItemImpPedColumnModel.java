package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import contato.swing.ContatoIntegerTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Fields of the order read from the spreadsheet and the cell each one is in.
 */
public class ItemImpPedColumnModel extends StandardColumnModel {

    public ItemImpPedColumnModel() {
        addColumn(criaColuna(0, 40, true, "Campo"));
        addColumn(criaColuna(1, 10, true, "Linha", new ContatoIntegerTextField()));
        addColumn(criaColuna(2, 10, true, "Coluna", new ContatoIntegerTextField()));
    }
}
