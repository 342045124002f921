package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LogAlteracoesGradeFormulaProdutoTableModel extends StandardTableModel {

    public LogAlteracoesGradeFormulaProdutoTableModel(List objects) {
        super(objects);
    }
}
