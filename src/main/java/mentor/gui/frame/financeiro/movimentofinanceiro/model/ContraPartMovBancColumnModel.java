/*
 * Six headers and widths that follow, index by index, the six columns of
 * ContraPartMovBancTableModel. Changing one here means changing that model's TIPOS and getValueAt
 * too.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Counterparts of the bank movement: accounts, value and history.
 */
public class ContraPartMovBancColumnModel extends StandardColumnModel {

    public ContraPartMovBancColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Débito/Crédito"));
        addColumn(criaColuna(2, 30, true, "Conta Contábil"));
        addColumn(criaColuna(3, 30, true, "Conta Gerencial"));
        addColumn(criaColuna(4, 12, true, "Valor"));
        addColumn(criaColuna(5, 40, true, "Histórico"));
    }
}
