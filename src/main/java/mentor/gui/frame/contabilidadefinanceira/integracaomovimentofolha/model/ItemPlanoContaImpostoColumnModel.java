/*
 * Declares the code and cost-center name columns; indices 0 and 1 match the getValueAt cases of
 * ItemPlanoImpostoTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanoContaImpostoColumnModel extends StandardColumnModel {

    public ItemPlanoContaImpostoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Codigo"));
        addColumn(criaColuna(1, 80, true, "Centro de Custo"));
    }
}
