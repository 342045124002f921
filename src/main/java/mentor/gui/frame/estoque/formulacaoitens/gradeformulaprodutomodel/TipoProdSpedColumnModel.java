/*
 * Declares two columns for the formula's SPED production types, Id. and Tipo Produção SPED, each
 * titled through criaColuna.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * SPED production types of the formula.
 */
public class TipoProdSpedColumnModel extends StandardColumnModel {

    public TipoProdSpedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Tipo Produção SPED"));
    }
}
