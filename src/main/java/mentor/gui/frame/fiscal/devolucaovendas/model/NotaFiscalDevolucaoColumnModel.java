/*
 * Lays out the six columns of the return-note list, each bound to the model index read by
 * NotaFiscalDevolucaoTableModel. The customer/supplier column is given 50 as its second argument
 * and the document model column 20.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalDevolucaoColumnModel extends StandardColumnModel {

    public NotaFiscalDevolucaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Nr. Nota"));
        addColumn(criaColuna(1, 10, false, "Série"));
        addColumn(criaColuna(2, 10, false, "Data Emissão"));
        addColumn(criaColuna(3, 10, false, "Data Entrada Saída"));
        addColumn(criaColuna(4, 50, false, "Cliente/Fornecedor"));
        addColumn(criaColuna(5, 20, false, "Modelo Doc. Fiscal"));
    }
}
