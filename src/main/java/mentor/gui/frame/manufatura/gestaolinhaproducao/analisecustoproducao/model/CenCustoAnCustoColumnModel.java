/*
 * Declares three columns, identifier, code and name, for the cost centers linked to a cost
 * analysis.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cost centers of the cost analysis.
 */
public class CenCustoAnCustoColumnModel extends StandardColumnModel {

    public CenCustoAnCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Centro Custo"));
    }
}
