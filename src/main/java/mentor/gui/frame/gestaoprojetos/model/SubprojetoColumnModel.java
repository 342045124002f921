/*
 * Declares the index, description and percentage columns that SubprojetoTableModel serves. The
 * description editor is a ContatoTextField over a FixedLengthDocument of 200, and the percentage
 * editor is a ContatoDoubleTextField.
 */
package mentor.gui.frame.gestaoprojetos.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Subprojects of the project.
 */
public class SubprojetoColumnModel extends StandardColumnModel {

    public SubprojetoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Índice"));
        addColumn(criaColuna(1, 50, true, "Descrição", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
        addColumn(criaColuna(2, 12, true, "% Subprojeto", new ContatoDoubleTextField(2)));
    }
}
