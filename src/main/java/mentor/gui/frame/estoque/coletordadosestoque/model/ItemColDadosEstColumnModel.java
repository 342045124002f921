/*
 * Defines the item table's four columns in order 0 to 3: product id, product, grade and quantity.
 * Each column is created with the same values 10 and true.
 */
package mentor.gui.frame.estoque.coletordadosestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemColDadosEstColumnModel extends StandardColumnModel {

	public ItemColDadosEstColumnModel() {
		addColumn(criaColuna(0, 10, true, "Id.Produto"));
		addColumn(criaColuna(1, 10, true, "Produto"));
		addColumn(criaColuna(2, 10, true, "Grade"));
		addColumn(criaColuna(3, 10, true, "Quantidade"));
	}
}
