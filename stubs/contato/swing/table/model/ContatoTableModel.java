/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are the objects of a list, one object a row. Subclasses say what each
 * column shows; by default the single column shows the object itself.
 */
public class ContatoTableModel extends AbstractTableModel {

    private List objects;

    public ContatoTableModel(List objects) {
        setObjects(objects);
    }

    /**
     * The list of rows itself, so changes made to it show after refresh().
     */
    public List getObjects() {
        return objects;
    }

    /**
     * Uses the list as the rows; null is no rows.
     */
    public void setObjects(List objects) {
        this.objects = objects == null ? new ArrayList() : objects;
        fireTableDataChanged();
    }

    public Object getObject(int row) {
        return objects.get(row);
    }

    public void addRow(Object object) {
        objects.add(object);
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    public void addRows(List newObjects) {
        addRows(newObjects, true);
    }

    /**
     * Adds the objects after the rows held, or in their place (in a list of their own) when not
     * appending.
     */
    public void addRows(List newObjects, boolean append) {
        if (!append) {
            objects = new ArrayList();
        }
        if (newObjects != null) {
            objects.addAll(newObjects);
        }
        fireTableDataChanged();
    }

    public void delete(int row) {
        objects.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public void delete(Object object) {
        int row = objects.indexOf(object);
        if (row >= 0) {
            delete(row);
        }
    }

    public void clear() {
        objects = new ArrayList();
        fireTableDataChanged();
    }

    public void refresh() {
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getObject(rowIndex);
    }
}
