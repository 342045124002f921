/*
 * Defines the ten columns of the third-party item selection table, with their widths and headers.
 * Each index matches the value that EscolherItemTercTableModel.getValueAt returns for it.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class EscolherItemTercColumnModel extends StandardColumnModel {

	public EscolherItemTercColumnModel() {
		addColumn(criaColuna(0, 50, true, "Id."));
		addColumn(criaColuna(1, 50, true, "Cód. Aux"));
		addColumn(criaColuna(2, 50, true, "Produto/Grade"));
		addColumn(criaColuna(3, 50, true, "Lote Fab."));
		addColumn(criaColuna(4, 30, true, "Data"));
		addColumn(criaColuna(5, 30, true, "Série Nota"));
		addColumn(criaColuna(6, 30, true, "Nr. Nota"));
		// This one field instance is the editor for both the unit value column and the quantity
		// column, while the balance column gets its own.
		ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(6);
		addColumn(criaColuna(7, 30, true, "Vr. Unitário", campoDecimal));
		addColumn(criaColuna(8, 30, true, "Quantidade", campoDecimal));
		ContatoDoubleTextField campoSaldo = new ContatoDoubleTextField(6);
		addColumn(criaColuna(9, 30, true, "Saldo", campoSaldo));

	}
}
