package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeFormProdFicTecnicaTableModel extends StandardTableModel {

    public GradeFormProdFicTecnicaTableModel(List objects) {
        super(objects);
    }
}
