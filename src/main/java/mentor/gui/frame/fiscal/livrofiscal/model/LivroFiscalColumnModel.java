/*
 * Lays out the eleven columns of a fiscal book table, indexes 0 to 10, from CFOP and state through
 * the ICMS values to the IPI values; LivroFiscalTableModel reports the same count of 11 and
 * answers each index.
 */
package mentor.gui.frame.fiscal.livrofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class LivroFiscalColumnModel extends StandardColumnModel {

    public LivroFiscalColumnModel() {
        addColumn(criaColuna(0, 8, true, "CFOP"));
        addColumn(criaColuna(1, 5, true, "UF"));
        addColumn(criaColuna(2, 8, true, "Aliq. ICMS"));
        addColumn(criaColuna(3, 12, true, "Valor Total"));
        addColumn(criaColuna(4, 12, true, "BC ICMS"));
        addColumn(criaColuna(5, 12, true, "Valor ICMS"));
        addColumn(criaColuna(6, 12, true, "ICMS Isento"));
        addColumn(criaColuna(7, 12, true, "ICMS Outros"));
        addColumn(criaColuna(8, 12, true, "ICMS ST"));
        addColumn(criaColuna(9, 12, true, "BC IPI"));
        addColumn(criaColuna(10, 12, true, "Valor IPI"));
    }
}
