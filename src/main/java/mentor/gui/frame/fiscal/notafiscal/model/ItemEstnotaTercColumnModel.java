/*
 * Defines eight columns for the third-party stock item table: product, invoice date, series and
 * number, quantity and balance. Each index matches ItemEstnotaTercTableModel.getValueAt.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEstnotaTercColumnModel extends StandardColumnModel {

	public ItemEstnotaTercColumnModel() {
		addColumn(criaColuna(0, 50, true, "Id."));
		addColumn(criaColuna(1, 50, true, "Cód. Aux"));
		addColumn(criaColuna(2, 50, true, "Produto/Grade"));
		addColumn(criaColuna(3, 30, true, "Data"));
		addColumn(criaColuna(4, 30, true, "Série Nota"));
		addColumn(criaColuna(5, 30, true, "Nr. Nota"));
		addColumn(criaColuna(6, 30, true, "Quantidade"));
		addColumn(criaColuna(7, 30, true, "Saldo"));

	}
}
