/*
 * Declares three headers for a fiscal model list, Id. Modelo, Modelo Fiscal and Ativo, at column
 * indexes 0 to 2.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloFiscalColunaModel extends StandardColumnModel {

    public ModeloFiscalColunaModel() {
        addColumn(criaColuna(0, 10, true, "Id. Modelo"));
        addColumn(criaColuna(1, 50, true, "Modelo Fiscal"));
        addColumn(criaColuna(2, 8, true, "Ativo"));
    }
}
