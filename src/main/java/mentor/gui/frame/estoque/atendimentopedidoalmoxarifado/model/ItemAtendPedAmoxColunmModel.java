/*
 * Defines six table columns bound to model indices 0 to 5, labeled identifier, product id,
 * auxiliary code, product, location and quantity.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAtendPedAmoxColunmModel extends StandardColumnModel {

    public ItemAtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 8, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Localização"));
        addColumn(criaColuna(5, 15, true, "Quantidade"));
    }
}
