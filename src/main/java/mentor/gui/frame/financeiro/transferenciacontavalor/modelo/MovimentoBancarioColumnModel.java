/*
 * Defines the headers and relative widths of the six columns of the bank movement table, in the
 * order of the column indexes MovimentoBancarioTableModel serves, 0 to 5.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Bank movements of the transfer between accounts.
 */
public class MovimentoBancarioColumnModel extends StandardColumnModel {

    public MovimentoBancarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Lançamento"));
        addColumn(criaColuna(2, 30, true, "Conta Valor"));
        addColumn(criaColuna(3, 10, true, "Débito/Crédito"));
        addColumn(criaColuna(4, 12, true, "Valor"));
        addColumn(criaColuna(5, 40, true, "Histórico"));
    }
}
