package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the forecast product: the planning item that consumes it and the quantity.
 */
public class ItemPlanejProdSobEncPrevConsProdColumnModel extends StandardColumnModel {

    public ItemPlanejProdSobEncPrevConsProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
    }
}
