/*
 * Column layout for a product-planning table. It declares ten columns in model order 0 to 9,
 * covering product identity, unit, stock, stock point, ordered, informed and production
 * quantities.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanejProdLinProdColumnModel extends StandardColumnModel {

    /**
     * Indices must match the column numbers that the paired table model reads.
     */
    public ItemPlanejProdLinProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Produto"));
        addColumn(criaColuna(1, 5, true, "Cód. Aux. Prod"));
        addColumn(criaColuna(2, 20, true, "Produto - Grade"));
        addColumn(criaColuna(3, 5, true, "Un"));
        addColumn(criaColuna(4, 10, true, "Estoque"));
        addColumn(criaColuna(5, 10, true, "Pto Estoque"));
        addColumn(criaColuna(6, 10, true, "Qtd. Pedidos"));
        addColumn(criaColuna(7, 10, true, "Qtd. Inf."));
        addColumn(criaColuna(8, 10, true, "Inf."));
        addColumn(criaColuna(9, 10, true, "Qtd. Produção"));
    }
}
