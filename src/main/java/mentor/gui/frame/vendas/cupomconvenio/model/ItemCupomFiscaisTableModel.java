/*
 * Shows list rows as four table columns, where each row is an Object array holding a CupomFiscal
 * at index 0 and a Faturar value at index 1. Columns 0 to 2 read number, issue date and total from
 * the CupomFiscal. Column 3 reads and writes the array's second slot, so an edit changes the row
 * array inside the list.
 */
package mentor.gui.frame.vendas.cupomconvenio.model;

import com.touchcomp.basementor.model.vo.CupomFiscal;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCupomFiscaisTableModel extends StandardTableModel{

	/**
	 * Indexed by column, so only the Boolean Faturar column accepts edits.
	 */
	boolean[] canEdit = new boolean[] { false, false, false, true };

	public ItemCupomFiscaisTableModel(List objects){
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex,
			int columnIndex) {
		return this.canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex){
			case 0: return Long.class;
			case 1: return Date.class;
			case 2: return Double.class;
			case 3: return Boolean.class;
		}
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex,
			int columnIndex) {
		Object[] l = (Object[]) this.getObjects().get(rowIndex);
		CupomFiscal vo = (CupomFiscal) l[0];
		switch (columnIndex){
			case 0: return vo.getCupom().getNrCOO();
			case 1: return vo.getCupom().getDataEmissao();
			case 2: return vo.getValorTotal();
			case 3: return l[1];
			default: return null;
		}
	}

	@Override
	public void setValueAt(Object aValue,
			int rowIndex,
			int columnIndex) {
		Object[] o = ((Object[]) this.getObjects().get(rowIndex));
		switch (columnIndex){
			// Other columns are ignored, matching canEdit.
			case 3: o[1] = aValue; break;
		}
	}
}
