/*
 * Declares the two header columns, Tipo de Inspeção and Nr. Inicial, matching the two columns
 * NumeroInicialOsTableModel reports.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import mentor.gui.components.table.StandardColumnModel;

public class NumeroInicialOsColumnModel extends StandardColumnModel {

    public NumeroInicialOsColumnModel() {
        addColumn(criaColuna(0, 30, true,  "Tipo de Inspeção"));
        addColumn(criaColuna(1, 30, true,  "Nr. Inicial"));
    }

}
