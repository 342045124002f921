/*
 * Sets the column layout for the product characteristics table: id, code, description and type,
 * placed by index to match CaracteristicaProdutoTableModel.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class CaracteristicaProdutoCollumnModel extends StandardColumnModel {

    public CaracteristicaProdutoCollumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
        addColumn(criaColuna(3, 25, true, "Tipo"));
    }
}
