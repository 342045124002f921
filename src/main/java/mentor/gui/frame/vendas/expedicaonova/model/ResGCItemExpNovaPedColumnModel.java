/*
 * Three view columns for ResGCItemExpNovaPedTableModel, in its column order: the grade's colour
 * name, the ordered quantity and the conferred quantity.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the order item checked for dispatch.
 */
public class ResGCItemExpNovaPedColumnModel extends StandardColumnModel {

    public ResGCItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 15, true, "Grade"));
        addColumn(criaColuna(1, 12, true, "Quantidade"));
        addColumn(criaColuna(2, 12, true, "Qtd. Conferida"));
    }
}
