/*
 * Defines a table column model with three columns, "Produto", "Vr Liquido" and "Saldo Estoque",
 * bound in that order to model indexes 0, 1 and 2.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSimilaresColumnModel extends StandardColumnModel {

	public ProdutosSimilaresColumnModel() {
		addColumn(criaColuna(0,50,false,"Produto"));
		addColumn(criaColuna(1,10,false,"Vr Liquido"));
		addColumn(criaColuna(2,10,false,"Saldo Estoque"));
	}

}
