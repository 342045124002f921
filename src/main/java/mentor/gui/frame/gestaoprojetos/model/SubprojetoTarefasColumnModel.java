/*
 * Declares the index, task description, status and note columns. The description and the note get
 * ContatoTextField editors over FixedLengthDocuments of 200 and 500, while the index and the
 * status columns declare no editor of their own.
 */
package mentor.gui.frame.gestaoprojetos.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Tasks of the subproject; column 1 is the description that the screen edits.
 */
public class SubprojetoTarefasColumnModel extends StandardColumnModel {

    public SubprojetoTarefasColumnModel() {
        addColumn(criaColuna(0, 8, true, "Índice"));
        addColumn(criaColuna(1, 50, true, "Descrição Tarefa", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
        addColumn(criaColuna(2, 20, true, "Status"));
        addColumn(criaColuna(3, 40, true, "Observação", new ContatoTextField(new FixedLengthDocument(500), null, 500)));
    }
}
