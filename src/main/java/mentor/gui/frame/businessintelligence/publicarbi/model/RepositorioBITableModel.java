/*
 * A read-only table of BI repository entries: column 0 shows the version number as an Integer and
 * column 1 the description.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.RepositorioBi;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RepositorioBITableModel extends StandardTableModel {

    public RepositorioBITableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
        }
        // Columns beyond 1 are typed Object and getValueAt gives them null.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the entries shown can't be changed through this table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RepositorioBi vo = (RepositorioBi) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroVersao();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
