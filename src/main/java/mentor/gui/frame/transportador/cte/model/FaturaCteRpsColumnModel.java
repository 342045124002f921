/*
 * Five titled columns whose model indexes 0 to 4 line up with the cases of
 * FaturaCteRpsTableModel.getValueAt: person, CT-e number, RPS number, invoice value and amount to
 * receive.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Invoices generated from CT-e and RPS.
 */
public class FaturaCteRpsColumnModel extends StandardColumnModel {

    public FaturaCteRpsColumnModel() {
        addColumn(criaColuna(0, 40, true, "Pessoa"));
        addColumn(criaColuna(1, 10, true, "Nr. CT-e"));
        addColumn(criaColuna(2, 10, true, "Nr. RPS"));
        addColumn(criaColuna(3, 12, true, "Valor Fatura"));
        addColumn(criaColuna(4, 12, true, "Valor a Receber"));
    }
}
