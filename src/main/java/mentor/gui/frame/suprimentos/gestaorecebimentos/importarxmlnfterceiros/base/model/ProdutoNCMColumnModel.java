/*
 * Lays out five columns at model indexes 0 to 4: identifier, auxiliary code, product name, the
 * product's current NCM and the new NCM.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ProdutoNCMColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ProdutoNCMColumnModel.class);

    public ProdutoNCMColumnModel() {
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 120, false, "Cód Aux"));
        addColumn(criaColuna(2, 50, false, "Produto"));
        // In ProdutoNCMTableModel this column shows "indefinido" when the product has no NCM.
        addColumn(criaColuna(3, 120, false, "NCM Produto"));
        addColumn(criaColuna(4, 120, false, "NCM Novo"));
    }
}
