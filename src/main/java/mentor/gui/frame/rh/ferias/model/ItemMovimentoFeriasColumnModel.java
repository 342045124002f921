/*
 * Defines the five columns of a holiday's calculated events table: code, event, type, reference
 * and value.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemMovimentoFeriasColumnModel extends StandardColumnModel {

    public ItemMovimentoFeriasColumnModel() {
        addColumn(criaColuna(0, 8, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 8, true, "Tipo"));
        addColumn(criaColuna(3, 10, true, "Referência"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }
}
