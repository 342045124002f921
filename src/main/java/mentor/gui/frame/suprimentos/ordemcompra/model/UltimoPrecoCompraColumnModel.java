package mentor.gui.frame.suprimentos.ordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Last purchase prices of the product.
 */
public class UltimoPrecoCompraColumnModel extends StandardColumnModel {

    public UltimoPrecoCompraColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Valor Unitário"));
    }
}
