/*
 * Lays out the four columns of the quotation search table, in the order CotacaoTableModel returns
 * its values: identifier, date, closed flag and observation.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Purchase quotations.
 */
public class CotacaoColumnModel extends StandardColumnModel {

    public CotacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Cotação"));
        addColumn(criaColuna(2, 8, true, "Fechada"));
        addColumn(criaColuna(3, 40, true, "Observação"));
    }
}
