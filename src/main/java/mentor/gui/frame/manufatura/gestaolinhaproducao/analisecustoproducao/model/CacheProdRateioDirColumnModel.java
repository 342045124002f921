/*
 * Defines three columns for apportion type, initial apportioned cost and apportioned cost, in the
 * index order CacheProdRateioDirTableModel reads.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Processing cache of the direct apportionment per product.
 */
public class CacheProdRateioDirColumnModel extends StandardColumnModel {

    public CacheProdRateioDirColumnModel() {
        addColumn(criaColuna(0, 20, true, "Tipo Rateio"));
        addColumn(criaColuna(1, 12, true, "Custo Rateio Inicial"));
        addColumn(criaColuna(2, 12, true, "Custo Rateio"));
    }
}
