/*
 * Sets up five columns for each production cell in the analysis: identifier, description, initial
 * and current hourly cost, and apportioned cost, in the index order CelProdAnCustoTableModel
 * reads.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production cells of the cost analysis: hourly cost and apportioned cost.
 */
public class CelProdAnCustoColumnModel extends StandardColumnModel {

    public CelProdAnCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Célula"));
        addColumn(criaColuna(1, 40, true, "Célula Produtiva"));
        addColumn(criaColuna(2, 12, true, "Custo Hora Inicial"));
        addColumn(criaColuna(3, 12, true, "Custo Hora"));
        addColumn(criaColuna(4, 12, true, "Custo Rateio"));
    }
}
