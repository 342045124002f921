/*
 * Sets the column layout for the fiscal coupon tax items table: tax item id, its description and
 * the company, in the index order the table model returns them.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class TributacaoItemProdutoCupomFiscalColumnModel extends StandardColumnModel {

    public TributacaoItemProdutoCupomFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Tributação"));
        addColumn(criaColuna(1, 40, true, "Tributação"));
        addColumn(criaColuna(2, 30, true, "Empresa"));
    }
}
