/*
 * Declares the seven headers for the invoices of a 2020 item, matching ItemNotas2020TableModel:
 * identifier, number, series, type, issue date, total and INSS, with wider second arguments for
 * the last three.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotas2020ColumnModel extends StandardColumnModel {

    public ItemNotas2020ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Numero Nota"));
        addColumn(criaColuna(2, 30, true, "Serie"));
        addColumn(criaColuna(3, 30, true, "Tipo"));
        addColumn(criaColuna(4, 90, true, "Data Emissão"));
        addColumn(criaColuna(5, 90, true, "Valor Total NFe"));
        addColumn(criaColuna(6, 90, true, "Valor Inss"));
    }

}
