/*
 * Sets the six columns of the management entry table, matching by index the values
 * LancamentoGerencialTableModel returns; Débito is the narrowest because it holds only a flag.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The management accounting entries: account, cost centre, history, value and side.
 */
public class LancamentoGerencialColumnModel extends StandardColumnModel {

    public LancamentoGerencialColumnModel() {
        addColumn(criaColuna(0, 12, true, "Conta Gerencial"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 20, true, "Centro de Custo"));
        addColumn(criaColuna(3, 30, true, "Histórico"));
        addColumn(criaColuna(4, 10, true, "Valor"));
        addColumn(criaColuna(5, 8, true, "Débito"));
    }
}
