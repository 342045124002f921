/*
 * Backs a field-selection table whose rows are two-element Object arrays. It shows the field's
 * description next to a Boolean column whose edits are written into the array's second slot.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Fields of a search print: each row is {SearchClassField, Boolean print}; only the flag changes.
 */
public class FieldsTableModel extends StandardTableModel {

    public FieldsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Boolean in column 1 lets the table show and edit the flag as a checkbox.
        return columnIndex == 1 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        if (columnIndex == 0) {
            // Slot 0 must hold a SearchClassField, because its description is what column 0 shows.
            return ((SearchClassField) row[0]).getDescricao();
        }
        return row[1];
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (columnIndex == 1) {
            ((Object[]) getObject(rowIndex))[1] = value;
        }
    }
}
