/*
 * Declares the seven headers for the invoices of a 2010 item, in the order ItemNotas2010TableModel
 * returns them: identifier, number, series, type, entry date, total and INSS. Column 4 is given 90
 * as its second argument where the others get 30.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotas2010ColumnModel extends StandardColumnModel {

    public ItemNotas2010ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Numero Nota"));
        addColumn(criaColuna(2, 30, true, "Serie"));
        addColumn(criaColuna(3, 30, true, "Tipo Nota"));
        addColumn(criaColuna(4, 90, true, "Data Entrada"));
        addColumn(criaColuna(5, 30, true, "Valor Total"));
        addColumn(criaColuna(6, 30, true, "Valor Inss"));
    }

}
