/*
 * Declares the four columns of the formula change-log table, in order: Id., Data, Usuário and
 * Descrição, each created by criaColuna with its header title.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Changes made to the formula.
 */
public class LogAlteracoesGradeFormulaProdutoColumnModel extends StandardColumnModel {

    public LogAlteracoesGradeFormulaProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 30, true, "Usuário"));
        addColumn(criaColuna(3, 50, true, "Descrição"));
    }
}
