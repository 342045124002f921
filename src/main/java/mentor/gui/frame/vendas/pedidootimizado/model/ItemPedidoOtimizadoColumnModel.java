/*
 * Declares the six columns of the optimized order's item table. Each index passed to criaColuna is
 * the column number that ItemPedidoOtimizadoTableModel answers in getValueAt, so both must change
 * together.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the optimized order.
 */
public class ItemPedidoOtimizadoColumnModel extends StandardColumnModel {

    public ItemPedidoOtimizadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
        addColumn(criaColuna(4, 12, true, "Valor Unitário"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
    }
}
