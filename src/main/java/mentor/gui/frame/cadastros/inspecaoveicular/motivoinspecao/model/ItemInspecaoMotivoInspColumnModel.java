/*
 * Defines a two-column table model with a narrow "Identificador" column at index 0 and a wider
 * "Descricao" column at index 1.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.motivoinspecao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemInspecaoMotivoInspColumnModel extends StandardColumnModel {

	public ItemInspecaoMotivoInspColumnModel(){
		addColumn(criaColuna(0, 5, true, "Identificador"));
		addColumn(criaColuna(1, 50, true, "Descricao"));
	}
}
