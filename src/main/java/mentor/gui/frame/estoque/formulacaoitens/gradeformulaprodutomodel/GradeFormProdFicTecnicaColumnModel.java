package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import mentor.gui.components.table.StandardColumnModel;

public class GradeFormProdFicTecnicaColumnModel extends StandardColumnModel {
}
