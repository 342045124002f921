/*
 * Sets up the five columns of a lot-release table that lists fabrication lots and their products.
 * Each criaColuna call takes the column index first, and the addColumn calls run in index order 0
 * to 4.
 */
package mentor.gui.frame.estoque.liberacaolotesfab.model;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoLotesFabLoteFabricacaoColumnModel extends StandardColumnModel {

	public LiberacaoLotesFabLoteFabricacaoColumnModel() {
		addColumn(criaColuna(0, 10, true, "Identificador"));
		addColumn(criaColuna(1, 10, true, "Id. Lote Fabricação"));
		addColumn(criaColuna(2, 30, true, "Lote Fabricação"));
		addColumn(criaColuna(3, 10, true, "Id. Produto"));
		addColumn(criaColuna(4, 40, true, "Produto"));
	}
	
}
