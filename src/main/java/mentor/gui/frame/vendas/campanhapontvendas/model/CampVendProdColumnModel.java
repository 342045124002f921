/*
 * Defines six table columns, indexed 0 to 5, for campaign product rows: id, auxiliary code,
 * product, unit, quantity and points, each built by the inherited criaColuna helper.
 */
package mentor.gui.frame.vendas.campanhapontvendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class CampVendProdColumnModel extends StandardColumnModel {

    public CampVendProdColumnModel(){
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 20, true, "Código Aux"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "UN"));
        addColumn(criaColuna(4, 30, true, "Quantidade"));
        addColumn(criaColuna(5, 30, true, "Pontos"));
    }
}
