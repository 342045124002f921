/*
 * Maps each SearchClassField row to its description and a checkbox for visibleOpt, converting
 * between the stored integer and the Boolean the table shows.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Search fields of a class with their "show in the results" flag (visibleOpt: null or 1 shown).
 */
public class SearchFieldsTableModel extends StandardTableModel {

    public SearchFieldsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 1 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SearchClassField field = (SearchClassField) getObject(rowIndex);
        if (columnIndex == 0) {
            return field.getDescricao();
        }
        // For example, visibleOpt 0 or 2 shows unticked, since only null and 1 count as shown.
        return field.getVisibleOpt() == null || field.getVisibleOpt() == 1;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (columnIndex == 1) {
            SearchClassField field = (SearchClassField) getObject(rowIndex);
            // Ticking writes 1 and unticking writes 0, so after any edit the field no longer holds
            // null; a non-Boolean value counts as unticked.
            field.setVisibleOpt(Boolean.TRUE.equals(value) ? 1 : 0);
        }
    }
}
