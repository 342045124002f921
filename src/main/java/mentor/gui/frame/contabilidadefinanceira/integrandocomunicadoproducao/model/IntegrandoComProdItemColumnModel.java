package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the production report integration, one per accounting batch of a day.
 */
public class IntegrandoComProdItemColumnModel extends StandardColumnModel {

    public IntegrandoComProdItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Lote Contábil"));
        addColumn(criaColuna(2, 15, true, "Data Lote"));
    }
}
