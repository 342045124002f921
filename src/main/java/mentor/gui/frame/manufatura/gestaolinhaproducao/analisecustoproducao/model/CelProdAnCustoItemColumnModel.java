/*
 * Defines five columns for a cell's cost items: description, accounting and management account as
 * code-and-name text, then initial and final apportioned cost.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cost items of the production cell.
 */
public class CelProdAnCustoItemColumnModel extends StandardColumnModel {

    public CelProdAnCustoItemColumnModel() {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 30, true, "Conta Contábil"));
        addColumn(criaColuna(2, 30, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 12, true, "Custo Rateio Inicial"));
        addColumn(criaColuna(4, 12, true, "Custo Rateio"));
    }
}
