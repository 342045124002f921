package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Accounts that make up the cash book.
 */
public class PlanoContaLivroCaixaColumnModel extends StandardColumnModel {

    public PlanoContaLivroCaixaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
    }
}
