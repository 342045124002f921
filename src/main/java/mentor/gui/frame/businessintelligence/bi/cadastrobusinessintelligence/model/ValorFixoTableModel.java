/*
 * Shows a list of ValorFixoDadoAdicional rows as a two-column table in which both cells are
 * editable: column 0 holds the description and column 1 the value, both typed as String. Edits are
 * written straight back into the row objects.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ValorFixoTableModel extends StandardTableModel {

    public ValorFixoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and must stay in step with getColumnCount, since any index
     * past 1 throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        true, true
    };
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }


    @Override
    public int getColumnCount() {
        return 2;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }


    public Object getValueAt(int rowIndex, int columnIndex) {
        ValorFixoDadoAdicional vo = (ValorFixoDadoAdicional) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getDescricao();
            }
            case 1: {
                return vo.getValor();
            }
        }
        return null;
    }


    public void setValueAt(Object aValue, int row, int column) {
        ValorFixoDadoAdicional vo = (ValorFixoDadoAdicional) getObjects().get(row);
        switch (column) {
            case 0: {
                // The cast assumes the editor hands back a String.
                vo.setDescricao((String) aValue);
                break;
            }
            case 1: {
                // A non-null value is stored through toString, so an Integer 10 is kept as "10". A
                // null value clears the field. Columns other than 0 and 1 are ignored.
                if (aValue != null) {
                    vo.setValor(aValue.toString());
                } else {
                    vo.setValor(null);
                }
                break;
            }

        }
    }

}
