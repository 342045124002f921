/*
 * Backs a two-column Swing table whose rows are HashMaps. The first column shows the read-only
 * "VARIAVEL" entry, and the second shows and edits the Double stored under "VALOR". getValueAt and
 * setValueAt both read the row map fetched from getObjects(), so an edit is written straight into
 * that map.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class VariavelAbertaIndiceGerencialTableModel extends StandardTableModel  {

    private Logger logger = Logger.getLogger(this.getClass());

    public VariavelAbertaIndiceGerencialTableModel(List objects) {
        super(objects);
    }



    boolean[] canEdit = new boolean[]{
            false, true
    };

    Class[] types = new Class[]{
            java.lang.String.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        HashMap lanc = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return (String)lanc.get("VARIAVEL");
            case 1:
                // A row with no VALOR falls through the switch to the final return null, as does
                // any column index above 1.
                if ((Double)lanc.get("VALOR") != null) {
                    return (Double)lanc.get("VALOR");
                }
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue,final int rowIndex, final int columnIndex) {
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // A null value is ignored, so the previous VALOR stays in the map, and only column
                // 1 is ever written.
                if (aValue != null) {
                    vo.put("VALOR", (Double) aValue);
                }
        }
    }

}
