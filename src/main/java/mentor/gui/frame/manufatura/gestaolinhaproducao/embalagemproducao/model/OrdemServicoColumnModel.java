/*
 * Headers for the five columns of the order grid, in the order OrdemServicoTableModel reads them.
 * No column gets its own field, since that model makes every cell read-only.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The production orders a packing takes items from.
 */
public class OrdemServicoColumnModel extends StandardColumnModel {

    public OrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. OS"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 10, true, "Qtd. Prevista"));
    }
}
