/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.table.model.ContatoTableModel;
import contato.swing.table.sorter.ContatoTableRowSorter;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Table whose rows are the objects of a ContatoTableModel, sorted by clicking the headers. Rows
 * are read and removed as objects, whatever the sort order.
 */
public class ContatoTable extends JTable implements ContatoClearComponent, ContatoControllerComponent {

    private boolean getOutTableLastCell = true;
    private boolean processFocusFirstCell = true;
    private boolean exibirTotalizadores = true;
    private boolean autoKeyEventListener;
    private AddObjectsToTableKeyEvent addObjectsToTable;

    public ContatoTable() {
        init();
    }

    /**
     * With autoKeyEventListener, Insert asks the given listener to add rows and Delete removes the
     * selected ones.
     */
    public ContatoTable(boolean autoKeyEventListener, AddObjectsToTableKeyEvent addObjectsToTable) {
        init();
        setAutoKeyEventListener(autoKeyEventListener);
        setAddObjectsToTable(addObjectsToTable);
    }

    private void init() {
        setRowSorter(new ContatoTableRowSorter<>(getModel()));
        wrapLastCellMove("selectNextColumnCell");
        wrapLastCellMove("selectNextRowCell");
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (processFocusFirstCell && getSelectedRow() < 0 && getRowCount() > 0 && getColumnCount() > 0) {
                    changeSelection(0, 0, false, false);
                }
            }
        });
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "contatoAddObjects");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "contatoDeleteRows");
        getActionMap().put("contatoAddObjects", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (autoKeyEventListener && addObjectsToTable != null && isEnabled()) {
                    addObjectsToTable.addObjects();
                }
            }
        });
        getActionMap().put("contatoDeleteRows", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (autoKeyEventListener && isEnabled() && !isEditing()) {
                    deleteSelectedRowsFromStandardTableModel(true);
                }
            }
        });
    }

    /**
     * Moving on from the last cell leaves the table instead of going back to the first cell.
     */
    private void wrapLastCellMove(String actionName) {
        final Action move = getActionMap().get(actionName);
        getActionMap().put(actionName, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean lastCell = getSelectedRow() == getRowCount() - 1 && getSelectedColumn() == getColumnCount() - 1;
                if (getOutTableLastCell && lastCell) {
                    if (isEditing()) {
                        getCellEditor().stopCellEditing();
                    }
                    transferFocus();
                } else if (move != null) {
                    move.actionPerformed(e);
                }
            }
        });
    }

    /**
     * A table sorting its rows goes on sorting them with the new model.
     */
    @Override
    public void setModel(TableModel model) {
        boolean sorted = getRowSorter() != null;
        super.setModel(model);
        if (sorted) {
            setRowSorter(new ContatoTableRowSorter<>(model));
        }
    }

    private ContatoTableModel getContatoModel() {
        return getModel() instanceof ContatoTableModel ? (ContatoTableModel) getModel() : null;
    }

    public List getObjects() {
        return getContatoModel() != null ? getContatoModel().getObjects() : new ArrayList();
    }

    /**
     * The object of the row as shown, whatever the sort order.
     */
    public Object getObject(int row) {
        return getContatoModel().getObject(convertRowIndexToModel(row));
    }

    public Object getSelectedObject() {
        int row = getSelectedRow();
        return row < 0 || getContatoModel() == null ? null : getObject(row);
    }

    public List getSelectedObjects() {
        List objects = new ArrayList();
        for (int row : getSelectedRows()) {
            objects.add(getObject(row));
        }
        return objects;
    }

    public void addRow(Object object) {
        stopEditing();
        getContatoModel().addRows(Collections.singletonList(object), true);
    }

    /**
     * Adds the objects after the rows shown, or in their place when not appending.
     */
    public void addRows(List objects, boolean append) {
        stopEditing();
        // A table still on its designer's model holds no objects: its rows come once it has its own.
        if (getContatoModel() != null) {
            getContatoModel().addRows(objects, append);
        }
    }

    public void removeRow(Object object) {
        stopEditing();
        getContatoModel().delete(object);
    }

    /**
     * Removes the selected rows, after asking the user when told to.
     */
    public void deleteSelectedRowsFromStandardTableModel(boolean askBefore) {
        int[] rows = getSelectedRows();
        if (rows.length == 0 || getContatoModel() == null) {
            return;
        }
        if (askBefore && ContatoDialogsHelper.showQuestion("Deseja realmente remover os registros selecionados?") != 0) {
            return;
        }
        stopEditing();
        List<Integer> modelRows = new ArrayList<>();
        for (int row : rows) {
            modelRows.add(convertRowIndexToModel(row));
        }
        Collections.sort(modelRows, Collections.reverseOrder());
        for (int row : modelRows) {
            getContatoModel().delete(row);
        }
    }

    public void deleteSelectedRowsFromStandardTableModel() {
        deleteSelectedRowsFromStandardTableModel(false);
    }

    public void moveUpSelectedRow() {
        moveSelectedRow(-1);
    }

    public void moveDownSelectedRow() {
        moveSelectedRow(1);
    }

    /**
     * Swaps the selected row with its neighbour in the list of rows and keeps it selected.
     */
    private void moveSelectedRow(int step) {
        int row = getSelectedRow();
        List objects = getObjects();
        if (row < 0) {
            return;
        }
        int from = convertRowIndexToModel(row);
        int to = from + step;
        if (to < 0 || to >= objects.size()) {
            return;
        }
        stopEditing();
        Collections.swap(objects, from, to);
        getContatoModel().refresh();
        int view = convertRowIndexToView(to);
        setSelectRows(view, view);
    }

    public void setSelectRows(int first, int last) {
        if (getRowCount() > 0) {
            getSelectionModel().setSelectionInterval(first, last);
        }
    }

    /**
     * Sum of the numbers in a column of the model.
     */
    public Double getValorTotalFromColumn(int column) {
        double total = 0;
        for (int row = 0; row < getModel().getRowCount(); row++) {
            Object value = getModel().getValueAt(row, column);
            if (value instanceof Number) {
                total += ((Number) value).doubleValue();
            }
        }
        return total;
    }

    /**
     * Over a column of numbers, the tool tip shows their total.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        int column = columnAtPoint(event.getPoint());
        if (exibirTotalizadores && column >= 0 && Number.class.isAssignableFrom(getColumnClass(column))) {
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
            return "Total: " + format.format(getValorTotalFromColumn(convertColumnIndexToModel(column)));
        }
        return super.getToolTipText(event);
    }

    public void setExibirTotalizadores(boolean exibirTotalizadores) {
        this.exibirTotalizadores = exibirTotalizadores;
    }

    public void setAutoKeyEventListener(boolean autoKeyEventListener) {
        this.autoKeyEventListener = autoKeyEventListener;
    }

    public void setAddObjectsToTable(AddObjectsToTableKeyEvent addObjectsToTable) {
        this.addObjectsToTable = addObjectsToTable;
    }

    public void setGetOutTableLastCell(Boolean getOutTableLastCell) {
        this.getOutTableLastCell = Boolean.TRUE.equals(getOutTableLastCell);
    }

    public void setProcessFocusFirstCell(boolean processFocusFirstCell) {
        this.processFocusFirstCell = processFocusFirstCell;
    }

    /**
     * A button that removes the selected rows when pressed.
     */
    public void addRemoveButton(ContatoButton button) {
        button.addActionListener(e -> deleteSelectedRowsFromStandardTableModel());
    }

    private void stopEditing() {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    /**
     * Removes all the rows.
     */
    public void clearTable() {
        stopEditing();
        if (getContatoModel() != null) {
            getContatoModel().clear();
        } else if (getModel() instanceof DefaultTableModel) {
            ((DefaultTableModel) getModel()).setRowCount(0);
        }
    }

    @Override
    public void clear() {
        clearTable();
    }

    /**
     * Told to add rows when Insert is pressed on a table listening to keys.
     */
    public interface AddObjectsToTableKeyEvent {

        void addObjects();
    }
}
