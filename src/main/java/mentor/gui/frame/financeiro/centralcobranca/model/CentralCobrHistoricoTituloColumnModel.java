/*
 * Declares the five columns of a title's change log: identifier, then old and new due date, then
 * old and new value.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Change log of the title.
 */
public class CentralCobrHistoricoTituloColumnModel extends StandardColumnModel {

    /**
     * Index order must match CentralCobrHistoricoTituloTableModel, where each old value sits just
     * before its new value.
     */
    public CentralCobrHistoricoTituloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Vencimento"));
        addColumn(criaColuna(2, 12, true, "Novo Vencimento"));
        addColumn(criaColuna(3, 12, true, "Valor"));
        addColumn(criaColuna(4, 12, true, "Novo Valor"));
    }
}
