/*
 * Declares the five columns shown for authorized CTe XML files: series, number, issue date,
 * service taker and taker CNPJ. Their indexes 0 to 4 match the values
 * ImportarCteXmlAutorizadosTableModel returns.
 */
package mentor.gui.frame.transportador.importarCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportarCteXmlAutorizadosColumnModel extends StandardColumnModel{

    public ImportarCteXmlAutorizadosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Série"));
        addColumn(criaColuna(1, 15, true, "Número"));
        addColumn(criaColuna(2, 15, true, "Data de Emissão"));
        addColumn(criaColuna(3, 40, true, "Tomador do Serviço"));
        addColumn(criaColuna(4, 35, true, "CNPJ Tomador do Serviço"));
    }
}
