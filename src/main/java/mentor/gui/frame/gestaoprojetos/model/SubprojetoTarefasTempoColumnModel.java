/*
 * Defines the three columns of the task-period table in the index order
 * SubprojetoTarefasTempoTableModel uses: identifier, then start and end dates, each edited through
 * a date field.
 */
package mentor.gui.frame.gestaoprojetos.model;

import contato.swing.ContatoDateTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Execution periods of the task.
 */
public class SubprojetoTarefasTempoColumnModel extends StandardColumnModel {

    public SubprojetoTarefasTempoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Data Inicial", new ContatoDateTextField()));
        addColumn(criaColuna(2, 15, true, "Data Final", new ContatoDateTextField()));
    }
}
