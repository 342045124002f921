package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of ItemCotacaoCompraTableModel: product, auxiliary code, product and colour, and
 * quantity.
 */
public class ItemCotacaoCompraColumnModel extends StandardColumnModel {

    public ItemCotacaoCompraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 12, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
    }
}
