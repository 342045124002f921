/*
 * Presents a list of NodoResource rows as a two-column table that cannot be edited.
 */
package mentor.gui.frame.framework.modulos.model;

import com.touchcomp.basementor.model.vo.NodoResource;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The report files of a menu node: identifier and path under the program's folder.
 */
public class NodoResourceTableModel extends StandardTableModel {

    public NodoResourceTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so no cell editor is ever started and nothing is written back to
        // the rows.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NodoResource r = (NodoResource) getObject(rowIndex);
        // Index 0 gives the identifier, and every other index gives the sub path.
        return columnIndex == 0 ? r.getIdentificador() : r.getSubPath();
    }
}
