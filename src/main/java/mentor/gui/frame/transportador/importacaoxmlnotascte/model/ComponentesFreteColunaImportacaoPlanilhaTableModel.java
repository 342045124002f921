/*
 * Pairs freight components with the spreadsheet column each value is read from. Each row is a
 * HashMap that holds a ComponenteFrete under COMPONENTE_FRETE and a column number under
 * NR_COLUNA_COMPONENTE_FRETE. Columns 0 and 1 read the component's identifier and description.
 * Only column 2, the column number, is editable, and edits are written straight into the row's
 * map, so whoever built the list sees them.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.ComponenteFrete;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a freight component ("COMPONENTE_FRETE") and the spreadsheet column holding its value ("NR_COLUNA_COMPONENTE_FRETE", 0 when not mapped).
 */
public class ComponentesFreteColunaImportacaoPlanilhaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{Long.class, String.class, Integer.class};

    public ComponentesFreteColunaImportacaoPlanilhaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 both read the component from the map, so a row without that key
                // fails here with a NullPointerException.
                return ((ComponenteFrete) vo.get("COMPONENTE_FRETE")).getIdentificador();
            case 1:
                return ((ComponenteFrete) vo.get("COMPONENTE_FRETE")).getDescricao();
            case 2:
                return vo.get("NR_COLUNA_COMPONENTE_FRETE");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        // Only column 2 is handled, which matches the single true entry in canEdit.
        switch (columnIndex) {
            case 2:
                // A cleared cell stores 0 rather than null, which the class comment reads as not
                // mapped; for example, deleting 5 from the cell leaves 0 in the map.
                vo.put("NR_COLUNA_COMPONENTE_FRETE", aValue != null ? aValue : 0);
                break;
        }
    }
}
