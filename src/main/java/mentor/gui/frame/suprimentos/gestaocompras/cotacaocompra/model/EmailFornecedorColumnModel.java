/*
 * Lays out the two columns of EmailFornecedorTableModel: the supplier billing unit label, then the
 * address the quotation is sent to.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * E-mail addresses of the supplier's billing units.
 */
public class EmailFornecedorColumnModel extends StandardColumnModel {

    public EmailFornecedorColumnModel() {
        addColumn(criaColuna(0, 40, true, "Unidade Fat. Fornecedor"));
        addColumn(criaColuna(1, 40, true, "E-mail"));
    }
}
