/*
 * Eight columns matching IntegrandoCustoProdTableModel's indexes: product id and name, quantity,
 * average price, total value, and the codes of the debit, credit and management accounts.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products of the cost of goods sold integration, with the accounts they are posted to.
 */
public class IntegrandoCustoProdColumnModel extends StandardColumnModel {

    /**
     * The product name gets width 40, the account codes 20 and the numbers 12.
     */
    public IntegrandoCustoProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Preço Médio"));
        addColumn(criaColuna(4, 12, true, "Valor Total"));
        addColumn(criaColuna(5, 20, true, "Conta Débito"));
        addColumn(criaColuna(6, 20, true, "Conta Crédito"));
        addColumn(criaColuna(7, 20, true, "Conta Gerencial"));
    }
}
