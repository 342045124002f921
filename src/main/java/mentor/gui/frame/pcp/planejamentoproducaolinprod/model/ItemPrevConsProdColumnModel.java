package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production sub-orders that consume the forecast product.
 */
public class ItemPrevConsProdColumnModel extends StandardColumnModel {

    public ItemPrevConsProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Sub OS"));
        addColumn(criaColuna(1, 40, true, "Sub OS"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Qtd. Referência"));
    }
}
