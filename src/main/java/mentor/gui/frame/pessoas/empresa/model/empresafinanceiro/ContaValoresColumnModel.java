/*
 * Declares the value-account table's three columns, Id., Descrição and Agência, at model indexes 0
 * to 2, matching ContaValoresTableModel's getValueAt.
 */
package mentor.gui.frame.pessoas.empresa.model.empresafinanceiro;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Value accounts.
 */
public class ContaValoresColumnModel extends StandardColumnModel {

    public ContaValoresColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 20, true, "Agência"));
    }
}
