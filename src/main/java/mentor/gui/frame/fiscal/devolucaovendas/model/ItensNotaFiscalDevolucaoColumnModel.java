/*
 * Creates seven column headers for a table of return invoice items: product id and name, grade,
 * manufacturing lot, unit value, quantity, and quantity to return. Each header is built by
 * criaColuna with false as its third argument.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItensNotaFiscalDevolucaoColumnModel extends StandardColumnModel {

    public ItensNotaFiscalDevolucaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id. Produto"));
        addColumn(criaColuna(1, 30, false, "Produto"));
        addColumn(criaColuna(2, 10, false, "Grade"));
        addColumn(criaColuna(3, 30, false, "Lote Fab."));
        addColumn(criaColuna(4, 10, false, "Vr. Unitario"));
        addColumn(criaColuna(5, 10, false, "Qtde"));
        addColumn(criaColuna(6, 10, false, "Qtde Devolver"));
    }
}
