/*
 * Lays out three read-only-sized columns for financial document types: identifier, code and
 * description, at indices 0 to 2 that TipoDocFinanceiroTableModel reads by the same numbers.
 */
package mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Financial document types allowed to the user group.
 */
public class TipoDocFinanceiroColumnModel extends StandardColumnModel {

    public TipoDocFinanceiroColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
    }
}
