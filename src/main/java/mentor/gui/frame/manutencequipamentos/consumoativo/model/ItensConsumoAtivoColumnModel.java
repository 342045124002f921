package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The items of an asset consumption: product, movement, unit and total values.
 */
public class ItensConsumoAtivoColumnModel extends StandardColumnModel {

    public ItensConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Movimento"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
