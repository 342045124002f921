/*
 * Builds the column layout for the pre-event grid, giving each header its model index from 0 to
 * 10.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import mentor.gui.components.table.StandardColumnModel;

public class PreEvtESocialColumnModel extends StandardColumnModel {

    public PreEvtESocialColumnModel() {


        // Unlike EvtESocialColumnModel, this layout adds Id and Id. Lote columns and has no
        // optional columns. Every index from 0 to 10 is therefore always added.
        addColumn(criaColuna(0, 20, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Usuario"));
        addColumn(criaColuna(2, 20, true, "Registro"));
        addColumn(criaColuna(3, 20, true, "Tipo"));
        addColumn(criaColuna(4, 30, true, "Id. Lote"));
        addColumn(criaColuna(5, 30, true, "In. Val"));
        addColumn(criaColuna(6, 30, true, "Térm. Val"));
        addColumn(criaColuna(7, 50, true, "Origem"));
        addColumn(criaColuna(8, 40, true, "Descrição"));
        addColumn(criaColuna(9, 20, true, "Status"));
        addColumn(criaColuna(10, 40, true, "Recibo"));
    }

}
