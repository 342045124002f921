/*
 * Sets the two headers, initial and final NCM, for columns 0 and 1 of RelFatLei12546NCMTableModel.
 */
package mentor.gui.frame.fiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * NCM ranges of the report.
 */
public class RelFatLei12546NCMColumnModel extends StandardColumnModel {

    public RelFatLei12546NCMColumnModel() {
        addColumn(criaColuna(0, 15, true, "NCM Inicial"));
        addColumn(criaColuna(1, 15, true, "NCM Final"));
    }
}
