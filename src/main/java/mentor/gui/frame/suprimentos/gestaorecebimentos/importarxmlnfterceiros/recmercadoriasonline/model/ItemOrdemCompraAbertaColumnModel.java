/*
 * Builds the seven-column header layout for a list of open purchase-order items, adding the
 * columns in index order from the O.C. number through product, grade, quantity and balance.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraAbertaColumnModel extends StandardColumnModel {

    public ItemOrdemCompraAbertaColumnModel() {
        addColumn(criaColuna(0, 10, false, "Nr. O.C."));
        addColumn(criaColuna(1, 10, false, "Id. Produto"));
        addColumn(criaColuna(2, 10, false, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 50, false, "Descricao"));
        addColumn(criaColuna(4, 20, false, "Grade"));
        addColumn(criaColuna(5, 10, false, "Quantidade"));
        addColumn(criaColuna(6, 10, false, "Saldo"));
    }
}
