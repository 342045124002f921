package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Processing cache of the direct apportionment per product.
 */
public class CacheProdRateioDirColumnModel extends StandardColumnModel {

    public CacheProdRateioDirColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 30, true, "Célula Produtiva"));
        addColumn(criaColuna(3, 12, true, "Valor Rateio"));
    }
}
