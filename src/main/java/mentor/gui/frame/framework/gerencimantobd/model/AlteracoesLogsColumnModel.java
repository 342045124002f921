/*
 * Defines three 100-wide columns, description, previous value and value, bound to model indices 0,
 * 1 and 2.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlteracoesLogsColumnModel extends StandardColumnModel {

    public AlteracoesLogsColumnModel() {
        addColumn(criaColuna(0, 100, false, "Descrição"));
        addColumn(criaColuna(1, 100, false, "Valor Anterior"));
        addColumn(criaColuna(2, 100, false, "Valor"));
    }
}
