/*
 * Shows each ExportEntSai as its description and its export flag. Column 1 is declared Boolean,
 * and edits to it are written straight onto the row object, which the export frame later passes on
 * as a whole.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;

/**
 * The columns the stock export may write: the description, and whether it is exported (the only
 * editable cell).
 */
public class ExpSaiTableModel extends StandardTableModel {

    public ExpSaiTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 1 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ExportEntSai vo = (ExportEntSai) getObject(rowIndex);
        return columnIndex == 0 ? vo.getDescricao() : vo.getExport();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored, and the cast expects the editor to hand back a
        // Boolean.
        if (columnIndex == 1) {
            ((ExportEntSai) getObject(rowIndex)).setExport((Boolean) aValue);
        }
    }
}
