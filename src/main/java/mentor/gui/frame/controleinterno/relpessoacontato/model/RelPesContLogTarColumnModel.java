/*
 * Declares the single column of completed tasks, which RelPesContLogTarTableModel reads at index
 * 0.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPesContLogTarColumnModel extends StandardColumnModel {

    public RelPesContLogTarColumnModel() {
        addColumn(criaColuna(0, 100, true, "Tarefa realizada"));
    }
}
