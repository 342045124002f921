package mentor.gui.frame.suprimentos.ordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The last purchase prices of a product: order, issue date and unit value.
 */
public class UltimoPrecoCompraColumnModel extends StandardColumnModel {

    public UltimoPrecoCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Ordem de Compra"));
        addColumn(criaColuna(1, 10, true, "Data de Emissão"));
        addColumn(criaColuna(2, 10, true, "Valor Unitário"));
    }
}
