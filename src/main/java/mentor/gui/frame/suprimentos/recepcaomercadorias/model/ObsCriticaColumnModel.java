package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Divergences between the invoice and the purchase order found in the reception.
 */
public class ObsCriticaColumnModel extends StandardColumnModel {

    public ObsCriticaColumnModel() {
        addColumn(criaColuna(0, 40, true, "Produto"));
        addColumn(criaColuna(1, 40, true, "Crítica"));
        addColumn(criaColuna(2, 12, true, "Ordem Compra"));
        addColumn(criaColuna(3, 12, true, "Nota Fiscal"));
    }
}
