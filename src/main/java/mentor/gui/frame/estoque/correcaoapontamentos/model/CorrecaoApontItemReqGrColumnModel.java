package mentor.gui.frame.estoque.correcaoapontamentos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of CorrecaoApontItemReqGrTableModel: the grade, its lot and dates, the lot's
 * balance, and the original and corrected quantities.
 */
public class CorrecaoApontItemReqGrColumnModel extends StandardColumnModel {

    public CorrecaoApontItemReqGrColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grade"));
        addColumn(criaColuna(1, 8, true, "Id. Lote"));
        addColumn(criaColuna(2, 15, true, "Lote"));
        addColumn(criaColuna(4, 10, true, "Dt. Fab."));
        addColumn(criaColuna(5, 10, true, "Dt. Val."));
        addColumn(criaColuna(6, 10, true, "Saldo"));
        addColumn(criaColuna(7, 10, true, "Qtd. Original", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 10, true, "Qtd. Correção", new ContatoDoubleTextField(6)));
    }
}
