/*
 * Declares three columns, the identifier, the model's description and the sheet type, mapped to
 * model indices 0 to 2 with widths 10, 40 and 20.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Technical sheet models of the formula.
 */
public class GradeFormProdFicTecnicaColumnModel extends StandardColumnModel {

    public GradeFormProdFicTecnicaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Modelo Ficha Técnica"));
        addColumn(criaColuna(2, 20, true, "Tipo Ficha"));
    }
}
