/*
 * Adapts a list of DispositivoPainelBI objects to a Swing table, one device per row, with
 * getValueAt mapping columns 0 to 2 onto its identifier, description and serial number. setValueAt
 * writes only column 1, the description, back into the object held in the list.
 */
package mentor.gui.frame.businessintelligence.configuracaopainelbi.model;

import com.touchcomp.basementor.model.vo.DispositivoPainelBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConfDispositivoPainelBITableModel extends StandardTableModel {

    public ConfDispositivoPainelBITableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 2, the ones that carry data, are all reported read-only here.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return (Long.class);
            case 1:
                return (String.class);
            case 2:
                return (String.class);
            default:
                return (Object.class);

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Each row is cast straight from the backing list, so every element must be a
        // DispositivoPainelBI; columns without a case fall through to null.
        DispositivoPainelBI vo = (DispositivoPainelBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getNrSerie();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only a column 1 value is stored, as the description; values for any other column are
        // dropped.
        DispositivoPainelBI vo = (DispositivoPainelBI) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
        }

    }

}
