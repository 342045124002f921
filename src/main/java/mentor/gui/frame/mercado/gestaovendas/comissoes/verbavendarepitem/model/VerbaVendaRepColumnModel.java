/*
 * Declares a table column model with three columns in this order: identifier, representative and
 * value.
 */
package mentor.gui.frame.mercado.gestaovendas.comissoes.verbavendarepitem.model;

import mentor.gui.components.table.StandardColumnModel;

public class VerbaVendaRepColumnModel extends StandardColumnModel {

    public VerbaVendaRepColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Representante"));
        addColumn(criaColuna(2, 10, true, "Valor"));

    }

}
