/*
 * Builds the ten-column header layout that matches the ten columns ItemOrdemCompraTableModel
 * serves, in the same index order, so column 9, "Qtde a recepcionar", sits over that model's only
 * editable cell. Adding, removing or reordering a column here needs the same change in the table
 * model.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraColumnModel extends StandardColumnModel {

    public ItemOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 10, false, "Nr. O.C."));
        addColumn(criaColuna(1, 10, false, "Id. Produto"));
        addColumn(criaColuna(2, 10, false, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 50, false, "Descricao"));
        addColumn(criaColuna(4, 10, false, "Unid. Med"));
        addColumn(criaColuna(5, 20, false, "Grade"));
        addColumn(criaColuna(6, 10, false, "Valor"));
        addColumn(criaColuna(7, 10, false, "Quantidade"));
        addColumn(criaColuna(8, 10, false, "Saldo"));
        addColumn(criaColuna(9, 10, false, "Qtde a recepcionar"));
    }
}
