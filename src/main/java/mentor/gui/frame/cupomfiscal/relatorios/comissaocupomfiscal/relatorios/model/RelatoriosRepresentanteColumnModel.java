/*
 * Declares the eight columns, indexes 0 to 7, that RelatoriosRepresentanteTableModel fills. Column
 * 0 is the print selector, the only cell that model lets the user edit, and the other seven show
 * the item's representative and figures.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * One row a representative: the period, the gross value and the commission.
 */
public class RelatoriosRepresentanteColumnModel extends StandardColumnModel {

    public RelatoriosRepresentanteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Gerar"));
        addColumn(criaColuna(1, 10, true, "Id. Representante"));
        addColumn(criaColuna(2, 40, true, "Representante"));
        addColumn(criaColuna(3, 12, true, "Data Inicial"));
        addColumn(criaColuna(4, 12, true, "Data Final"));
        addColumn(criaColuna(5, 12, true, "Valor Bruto"));
        addColumn(criaColuna(6, 10, true, "% Comissão"));
        addColumn(criaColuna(7, 12, true, "Valor Comissão"));
    }
}
