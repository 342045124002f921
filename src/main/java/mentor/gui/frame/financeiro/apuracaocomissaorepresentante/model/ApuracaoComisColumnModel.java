/*
 * Seven columns for the commission calculation list, in the order ApuracaoComisTableModel reads
 * them: identifier, representative, start and end dates, and the three commission values.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Representative commission calculations of the batch.
 */
public class ApuracaoComisColumnModel extends StandardColumnModel {

    public ApuracaoComisColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Representante"));
        addColumn(criaColuna(2, 12, true, "Data Inicial"));
        addColumn(criaColuna(3, 12, true, "Data Final"));
        addColumn(criaColuna(4, 12, true, "Comissão Faturamento"));
        addColumn(criaColuna(5, 12, true, "Comissão Vencimento"));
        addColumn(criaColuna(6, 12, true, "Comissão Pagamento"));
    }
}
