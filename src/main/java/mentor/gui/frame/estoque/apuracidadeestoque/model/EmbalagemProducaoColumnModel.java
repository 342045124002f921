/*
 * Declares the six headed columns of the production package grid, indexes 0 to 5, in the order
 * EmbalagemProducaoTableModel.getValueAt fills them: identifier, barcode, package name, opening
 * and closing dates, gross weight.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production packages counted in the stock accuracy.
 */
public class EmbalagemProducaoColumnModel extends StandardColumnModel {

    public EmbalagemProducaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Código Barras"));
        addColumn(criaColuna(2, 30, true, "Embalagem"));
        addColumn(criaColuna(3, 12, true, "Data Abertura"));
        addColumn(criaColuna(4, 12, true, "Data Fechamento"));
        addColumn(criaColuna(5, 12, true, "Peso Bruto"));
    }
}
