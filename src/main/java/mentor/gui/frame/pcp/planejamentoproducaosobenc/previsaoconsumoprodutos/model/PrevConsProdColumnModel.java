/*
 * Sets up the seven columns, in model-index order, that PrevConsProdTableModel fills for each
 * forecast product.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products whose consumption is forecast by the planning, with the quantity missing.
 */
public class PrevConsProdColumnModel extends StandardColumnModel {

    public PrevConsProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 8, true, "Unidade"));
        // Needed, stock and missing quantities sit side by side as columns 3 to 5, matching the
        // Double types the table model gives them.
        addColumn(criaColuna(3, 12, true, "Qtd. Necessária"));
        addColumn(criaColuna(4, 12, true, "Qtd. Estoque"));
        addColumn(criaColuna(5, 12, true, "Qtd. Falta"));
        addColumn(criaColuna(6, 40, true, "Observação"));
    }
}
