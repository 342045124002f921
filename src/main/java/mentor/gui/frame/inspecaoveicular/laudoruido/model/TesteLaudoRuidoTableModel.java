/*
 * Maps each ItemLaudoRuido to three columns, sample number, noise and rpm. getValueAt reads them
 * and setValueAt writes edits back into the same row object.
 */
package mentor.gui.frame.inspecaoveicular.laudoruido.model;

import com.touchcomp.basementor.model.vo.ItemLaudoRuido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The samples of a noise test, typed in the table.
 */
public class TesteLaudoRuidoTableModel extends StandardTableModel {

    public TesteLaudoRuidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
        }
        // Indices past 2 get Object, and getValueAt returns null for them.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // All three columns are editable, including the sample number.
        switch (columnIndex) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemLaudoRuido vo = (ItemLaudoRuido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getAmostra();
            case 1:
                return vo.getRuido();
            case 2:
                return vo.getRpm();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemLaudoRuido vo = (ItemLaudoRuido) getObject(row);
        // The casts follow getColumnClass: Integer for the sample, Double for noise and rpm. A
        // value of another type, such as a Double for the sample, would throw ClassCastException;
        // indices past 2 are ignored.
        switch (column) {
            case 0:
                vo.setAmostra((Integer) aValue);
                break;
            case 1:
                vo.setRuido((Double) aValue);
                break;
            case 2:
                vo.setRpm((Double) aValue);
                break;
        }
    }
}
