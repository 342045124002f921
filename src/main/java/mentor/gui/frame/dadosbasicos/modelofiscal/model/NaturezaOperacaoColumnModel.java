/*
 * Declares the three headers, Id. Natureza, Natureza de Operação and Entrada/Saída, in the column
 * order that NaturezaOperacaoTableModel fills.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class NaturezaOperacaoColumnModel extends StandardColumnModel {

    public NaturezaOperacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Natureza"));
        addColumn(criaColuna(1, 40, true, "Natureza de Operação"));
        addColumn(criaColuna(2, 12, true, "Entrada/Saída"));
    }
}
