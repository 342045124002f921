package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the asset consumption.
 */
public class ItensConsumoAtivoColumnModel extends StandardColumnModel {

    public ItensConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Centro Estoque"));
        addColumn(criaColuna(4, 30, true, "Centro Custo"));
        addColumn(criaColuna(5, 12, true, "Quantidade"));
    }
}
