/*
 * Defines a two-column table layout, an id column and a user column, each created through
 * criaColuna with width 10.
 */
package mentor.gui.frame.controleinterno.cronogramarelcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class CronRelUsuCollumnModel extends StandardColumnModel{

	public CronRelUsuCollumnModel() {
		addColumn(criaColuna(0, 10, true, "Id."));
		addColumn(criaColuna(1, 10, true, "Usuario"));
	}

}
