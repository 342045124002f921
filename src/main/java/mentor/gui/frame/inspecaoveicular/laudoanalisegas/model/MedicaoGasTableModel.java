/*
 * Maps MedicaoGas rows to nine columns: fuel, limits, and seven numeric readings from rotation to
 * dilution factor. getValueAt reads every column, while setValueAt writes only the eight that
 * isCellEditable opens. The limits column is therefore shown but never changed from the table.
 */
package mentor.gui.frame.inspecaoveicular.laudoanalisegas.model;

import com.touchcomp.basementor.model.vo.MedicaoGas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The gas measurements of an exhaust: the limits come with the row, the readings are typed.
 */
public class MedicaoGasTableModel extends StandardTableModel {

    public MedicaoGasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Column 0, the fuel text, is editable too; column 1 is the only closed column of the
            // nine.
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MedicaoGas vo = (MedicaoGas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCombustivel();
            case 1:
                // Limits are read-only and have no matching case in setValueAt, so the cell shows
                // whatever the row carries.
                return vo.getLimites();
            case 2:
                return vo.getRotacao();
            case 3:
                return vo.getHcc();
            case 4:
                return vo.getHc();
            case 5:
                return vo.getCo();
            case 6:
                return vo.getCo2();
            case 7:
                return vo.getCoc();
            case 8:
                return vo.getFatorDiluicao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MedicaoGas vo = (MedicaoGas) getObject(row);
        // Every case casts to the type getColumnClass gives for that index: String for column 0
        // and Double for 2 to 8. An editor returning another type, for example an Integer in
        // column 3, would raise ClassCastException.
        switch (column) {
            case 0:
                vo.setCombustivel((String) aValue);
                break;
            // Column 1 has no case, matching isCellEditable, so a write to it is ignored.
            case 2:
                vo.setRotacao((Double) aValue);
                break;
            case 3:
                vo.setHcc((Double) aValue);
                break;
            case 4:
                vo.setHc((Double) aValue);
                break;
            case 5:
                vo.setCo((Double) aValue);
                break;
            case 6:
                vo.setCo2((Double) aValue);
                break;
            case 7:
                vo.setCoc((Double) aValue);
                break;
            case 8:
                vo.setFatorDiluicao((Double) aValue);
                break;
        }
    }
}
