/*
 * Declares the five columns of the purchase-needs table, matching NecessidadeCompraTableModel by
 * index: identifier, date, product, quantity and cost center.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Purchase needs.
 */
public class NecessidadeCompraColumnModel extends StandardColumnModel {

    public NecessidadeCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
        addColumn(criaColuna(4, 30, true, "Centro Custo"));
    }
}
