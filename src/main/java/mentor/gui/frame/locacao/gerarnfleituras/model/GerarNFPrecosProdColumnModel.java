/*
 * Defines four headers at indices 0 to 3 for the product price grid; a table model reads cells by
 * these same indices.
 */
package mentor.gui.frame.locacao.gerarnfleituras.model;

import mentor.gui.components.table.StandardColumnModel;

public class GerarNFPrecosProdColumnModel extends StandardColumnModel {

	public GerarNFPrecosProdColumnModel() {
		addColumn(criaColuna(0, 15, true, "Identificador"));
		addColumn(criaColuna(1, 15, true, "Cod. Aux"));
		addColumn(criaColuna(2, 15, true, "Produto"));
		addColumn(criaColuna(3, 15, true, "Valor"));
	}

}
