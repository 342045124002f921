/*
 * Defines six table columns, indexed 0 to 5, for exchange product rows; it matches the points
 * model column for column except that column 5 holds a unit value instead of points.
 */
package mentor.gui.frame.vendas.campanhapontvendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class CampVendProdTrocaColumnModel extends StandardColumnModel {

    public CampVendProdTrocaColumnModel(){
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 20, true, "Código Aux"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "UN"));
        addColumn(criaColuna(4, 30, true, "Quantidade"));
        addColumn(criaColuna(5, 30, true, "Vlr Unitario"));
    }
}
