/*
 * Defines the four columns of the termination event grid (code, event, kind and value) at model
 * indexes 0 to 3, which ItemMovimentoRescisaoTableModel fills.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemMovimentoRescisaoColumnModel extends StandardColumnModel {

    public ItemMovimentoRescisaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 8, true, "Tipo"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
