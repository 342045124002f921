/*
 * Defines six columns, indexes 0 to 5, for a management account's id, code and name, the cost
 * centre's id and name, and the value, the two names being the widest at 40 and 30.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of IntegrandoCompProdGerencialTableModel: management account, cost center and value.
 */
public class IntegrandoCompProdGerencialColumnModel extends StandardColumnModel {

    public IntegrandoCompProdGerencialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Conta Gerencial"));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 10, true, "Id. Centro Custo"));
        addColumn(criaColuna(4, 30, true, "Centro Custo"));
        addColumn(criaColuna(5, 12, true, "Valor"));
    }
}
