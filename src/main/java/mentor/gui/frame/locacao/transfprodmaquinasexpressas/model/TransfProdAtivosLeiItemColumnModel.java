/*
 * Seven columns, in the order TransfProdAtivosLeiItemTableModel fills indices 0 to 6: identifier,
 * operation, then product name and quantity for the removal, the same two for the restock, and
 * finally the note.
 */
package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the reading: product removed and product put back.
 */
public class TransfProdAtivosLeiItemColumnModel extends StandardColumnModel {

    public TransfProdAtivosLeiItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Operação"));
        addColumn(criaColuna(2, 40, true, "Produto Retirado"));
        addColumn(criaColuna(3, 12, true, "Qtd. Retirada"));
        addColumn(criaColuna(4, 40, true, "Produto Reposto"));
        addColumn(criaColuna(5, 12, true, "Qtd. Reposta"));
        addColumn(criaColuna(6, 40, true, "Observação"));
    }
}
