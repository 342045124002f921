/*
 * Declares the eight columns of the quotation item table in model order 0 to 7, with relative
 * widths. The headers must stay aligned with the indexes read by
 * ItemCotVendasTableModel.getValueAt.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemCotVendasTableModel.
 */
public class ItemCotVendasColumnModel extends StandardColumnModel {

    public ItemCotVendasColumnModel() {
        addColumn(criaColuna(0, 8, true, "Nr. Item"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Vr. Unitário"));
        addColumn(criaColuna(5, 10, true, "Comissão %"));
        addColumn(criaColuna(6, 10, true, "Vr. Total"));
        addColumn(criaColuna(7, 10, true, "Vr. Total c/ Impostos"));
    }
}
