/*
 * Defines five headers at indices 0 to 4 for the reading grid: identifier, date, contract, person
 * and machine.
 */
package mentor.gui.frame.locacao.gerarnfleituras.model;

import mentor.gui.components.table.StandardColumnModel;

public class LeituraProdAtivosColumnModel extends StandardColumnModel {

	public LeituraProdAtivosColumnModel() {
		addColumn(criaColuna(0, 15, true, "Identificador"));
		addColumn(criaColuna(1, 15, true, "Data"));
		addColumn(criaColuna(2, 15, true, "Contrato"));
		addColumn(criaColuna(3, 15, true, "Pessoa"));
                addColumn(criaColuna(4, 15, true, "Maquina"));
		
	}

}
