/*
 * Declares the eight columns of the bordereau's cheque grid, which BorderoChequesTercTableModel
 * fills.
 */
package mentor.gui.frame.financeiro.borderocheques.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Third-party cheques of the bordereau.
 */
public class BorderoChequesTercColumnModel extends StandardColumnModel {

    /**
     * Index order must match the switch in BorderoChequesTercTableModel, where 6 is the person and
     * 7 the value.
     */
    public BorderoChequesTercColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cheque"));
        addColumn(criaColuna(1, 8, true, "Banco"));
        addColumn(criaColuna(2, 8, true, "Agência"));
        addColumn(criaColuna(3, 12, true, "Conta Corrente"));
        addColumn(criaColuna(4, 10, true, "Número"));
        addColumn(criaColuna(5, 12, true, "Data Vencimento"));
        addColumn(criaColuna(6, 40, true, "Pessoa"));
        addColumn(criaColuna(7, 12, true, "Valor"));
    }
}
