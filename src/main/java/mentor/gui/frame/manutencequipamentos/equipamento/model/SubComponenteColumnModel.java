/*
 * Lays out the four columns of the sub-component table, indexed 0 to 3 in the same order its table
 * model reads them.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The sub-components of an asset.
 */
public class SubComponenteColumnModel extends StandardColumnModel {

    public SubComponenteColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Código"));
        addColumn(criaColuna(2, 30, false, "Nome"));
        addColumn(criaColuna(3, 10, false, "Placa"));
    }
}
