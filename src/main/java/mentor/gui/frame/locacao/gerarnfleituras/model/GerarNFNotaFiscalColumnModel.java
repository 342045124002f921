/*
 * Defines the six headers of the invoice grid, at indices 0 to 5, in the same order
 * GerarNFNotaFiscalTableModel.getValueAt uses to fill those columns.
 */
package mentor.gui.frame.locacao.gerarnfleituras.model;

import mentor.gui.components.table.StandardColumnModel;

public class GerarNFNotaFiscalColumnModel extends StandardColumnModel{

    public GerarNFNotaFiscalColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Nr Nota"));
        addColumn(criaColuna(2, 15, true, "Data"));
        addColumn(criaColuna(3, 15, true, "Id cliente"));
        addColumn(criaColuna(4, 15, true, "Cliente"));
        addColumn(criaColuna(5, 15, true, "Valor"));
    }
    
}
