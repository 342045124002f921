/*
 * Table model for free-value variables, with two columns. Each row is a HashMap: column 0 shows
 * its "VARIAVEL" entry read-only, and column 1 shows and edits its "VALOR" entry as a Double. The
 * canEdit and types arrays are indexed by column and must stay as long as getColumnCount.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class VariavelAbertaControleGerencialTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public VariavelAbertaControleGerencialTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, true
    };
    Class[] types = new Class[]{
        java.lang.String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // An index of 2 or more throws ArrayIndexOutOfBoundsException, since the array covers only
        // the two columns.
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap lanc = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return (String) lanc.get("VARIAVEL");
            case 1:
                // A missing or null "VALOR" falls through to the final null, so the cell renders
                // empty.
                if (lanc.get("VALOR") != null) {
                    return (Double) lanc.get("VALOR");
                }
                break;
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // A null edit is ignored and the previous "VALOR" stays in the map. The row map is
                // changed in place, so any holder of that map sees the new Double.
                if (aValue != null) {
                    vo.put("VALOR", (Double) aValue);
                }
                break;
            default: {
                break;
            }
        }
    }
}
