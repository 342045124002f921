/*
 * Declares the six invoice-list columns: number, series, issue date, entry/exit date, customer or
 * supplier, and type. They match the indexes of NotaFiscalTableModel.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalColumnModel extends StandardColumnModel {

    public NotaFiscalColumnModel() {

        this.addColumn(this.criaColuna(0, 10, false, "Nr. Nota"));
        this.addColumn(this.criaColuna(1, 10, false, "Série"));
        this.addColumn(this.criaColuna(2, 10, false, "Data Emissão"));
        this.addColumn(this.criaColuna(3, 10, false, "Data Entrada Saída"));
        this.addColumn(this.criaColuna(4, 50, false, "Cliente/Fornecedor"));
        this.addColumn(this.criaColuna(5, 20, false, "Tipo"));

    }

}
