package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Change log of the title.
 */
public class CentralCobrHistoricoTituloColumnModel extends StandardColumnModel {

    public CentralCobrHistoricoTituloColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 30, true, "Usuário"));
        addColumn(criaColuna(2, 50, true, "Alteração"));
    }
}
