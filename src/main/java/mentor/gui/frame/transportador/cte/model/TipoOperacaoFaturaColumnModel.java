/*
 * Two columns, id and operation type, at the indexes read by TipoOperacaoFaturaTableModel.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Operation types of the invoice generation.
 */
public class TipoOperacaoFaturaColumnModel extends StandardColumnModel {

    public TipoOperacaoFaturaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Tipo Operação"));
    }
}
