/*
 * Builds the three column headers, Id., Nome and Observação, shown over columns 0 to 2 of
 * ObservacaoModeloFaturamentoTableModel.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacaoModeloFaturamentoColunaModel extends StandardColumnModel {

    public ObservacaoModeloFaturamentoColunaModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Nome"));
        addColumn(criaColuna(2, 60, true, "Observação"));
    }
}
