/*
 * Column model for the planned-materials table: material name at index 0 and planned quantity at
 * index 1.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrePrevProdutoManutencaoColumnModel extends StandardColumnModel {

    public PrePrevProdutoManutencaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Material"));
        addColumn(criaColuna(1, 20, true, "Qtd. Prevista"));
    }
}
