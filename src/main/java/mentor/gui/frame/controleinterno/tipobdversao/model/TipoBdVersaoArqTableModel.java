/*
 * Table model over TipoBDVersaoArquivos rows. Column 0 shows the identifier and is read-only.
 * Column 1 shows the file name, which the user can edit and setValueAt stores back in the row's
 * object.
 */
package mentor.gui.frame.controleinterno.tipobdversao.model;

import com.touchcomp.basementor.model.vo.TipoBDVersaoArquivos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoBdVersaoArqTableModel extends StandardTableModel {

    public TipoBdVersaoArqTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the file name can be edited; the identifier column stays read-only.
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoBDVersaoArquivos vo = (TipoBDVersaoArquivos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getArquivo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Writes straight into the row's object; writes to other columns are ignored.
        TipoBDVersaoArquivos vo = (TipoBDVersaoArquivos) getObject(row);
        switch (column) {
            case 1:
                vo.setArquivo((String) aValue);
                break;
        }
    }
}
