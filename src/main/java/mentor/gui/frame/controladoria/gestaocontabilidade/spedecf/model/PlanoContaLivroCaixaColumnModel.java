/*
 * Declares the code, reduced code and description columns in the order
 * PlanoContaLivroCaixaTableModel reads them.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaLivroCaixaColumnModel extends StandardColumnModel {

    public PlanoContaLivroCaixaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 8, true, "Reduzida"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
    }
}
