/*
 * Defines a fixed seven-column table layout for transfer items: indexes 0 to 6 hold an item id,
 * then an origin id, code and description, then a destination id, code and description.
 */
package mentor.gui.frame.estoque.transferenciaestoquepcpenc.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ItemTransfEstPCPEncColumnModel extends StandardColumnModel {

	@SuppressWarnings("unused")
	protected final static Logger logger = Logger.getLogger(ItemTransfEstPCPEncColumnModel.class);

	public ItemTransfEstPCPEncColumnModel() {
		addColumn(criaColuna(0, 6, true, "Id"));
		addColumn(criaColuna(1, 6, true, "Id Origem"));
		addColumn(criaColuna(2, 15, true, "C\u00f3digo"));
		addColumn(criaColuna(3, 30, true, "Origem"));
		addColumn(criaColuna(4, 6, true, "Id Destino"));
		// Index 5 repeats the header text of index 2, so only its place beside the destination
		// columns tells the two code columns apart.
		addColumn(criaColuna(5, 15, true, "C\u00f3digo"));
		addColumn(criaColuna(6, 30, true, "Destino"));
	}

}
