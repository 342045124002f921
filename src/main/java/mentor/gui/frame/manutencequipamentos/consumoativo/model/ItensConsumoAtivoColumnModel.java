package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the asset consumption.
 */
public class ItensConsumoAtivoColumnModel extends StandardColumnModel {

    public ItensConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 25, true, "Centro Estoque"));
        addColumn(criaColuna(4, 12, true, "Valor Unitário"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
    }
}
