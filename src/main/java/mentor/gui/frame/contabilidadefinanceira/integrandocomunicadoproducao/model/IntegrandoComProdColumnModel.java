/*
 * Four columns whose indexes 0 to 3 match what IntegrandoComProdTableModel returns: identifier,
 * registration date, entry or exit date and the observation, the widest at 40.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production reports taken into the accounting integration.
 */
public class IntegrandoComProdColumnModel extends StandardColumnModel {

    public IntegrandoComProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Cadastro"));
        addColumn(criaColuna(2, 12, true, "Data Entrada/Saída"));
        addColumn(criaColuna(3, 40, true, "Observação"));
    }
}
