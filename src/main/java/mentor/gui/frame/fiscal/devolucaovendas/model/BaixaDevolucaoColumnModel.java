/*
 * Builds the eight column headers for a table of titles in a return settlement: title number,
 * issue and due dates, own and third-party invoice references, value, balance and settlement
 * amount. Each header is made by criaColuna with width 30.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaDevolucaoColumnModel extends StandardColumnModel {

    public BaixaDevolucaoColumnModel() {
        addColumn(criaColuna(0, 30, false, "Nr. Titulo"));
        addColumn(criaColuna(1, 30, false, "Data Emissão"));
        addColumn(criaColuna(2, 30, false, "Data Vencimento"));
        addColumn(criaColuna(3, 30, false, "NF Propria"));
        addColumn(criaColuna(4, 30, false, "NF Terceiros"));
        addColumn(criaColuna(5, 30, false, "Valor"));
        addColumn(criaColuna(6, 30, false, "Saldo"));
        addColumn(criaColuna(7, 30, false, "Valor Baixa"));
    }
}
