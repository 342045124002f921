/*
 * addRow, addRows and the insert button all feed one pipeline in addRows before rows reach
 * ContatoTable. Removal and addRowsWithoutValidation call the superclass directly, and
 * addRowsToStandardTableModel writes to the model directly, so none of these three runs any hook.
 * The DAO set through setCoreBaseDAO serves both the insert button's finder and the "Ir ao
 * recurso" popup. Setting a DAO without restrictions clears any restrictions set earlier. A
 * string-keyed attribute map lets hooks keep state on the table itself.
 */
package mentor.gui.components.swing.mentortable;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.components.swing.entityfinder.GoResourceImp;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseFilter;

import org.apache.log4j.Logger;

/**
 * Table of records of a screen. The insert button finds records of its DAO in the finder window;
 * rows added through addRows pass, in order, the initializer, the transformer (records into rows),
 * the validation listener and the duplicate check. The remove button asks the delete action which
 * of the selected rows go.
 */
public class MentorTable extends ContatoTable {

    private static final Logger logger = Logger.getLogger(MentorTable.class);
    /**
     * When this is null the insert button does nothing. It is also handed to GoResourceImp for the
     * popup.
     */
    private CoreBaseDAO coreBaseDAO;
    /**
     * When this is null the finder opens over the whole DAO.
     */
    private List<BaseFilter> restrictions;
    private TableObjectInitializer tableObjectInitializer;
    private TableObjectTransformer tableObjectTransformer;
    private TableValidationListener tableValidationListener;
    private TableObjectDeleteAction tableObjectDeleteAction;
    /**
     * This is off by default. Duplicates are found with List.contains, so the row objects' equals
     * decides what counts as a duplicate.
     */
    private boolean checkDuplicateObjects = false;
    /**
     * This only matters while checkDuplicateObjects is on.
     */
    private boolean showDuplicateMessage = true;
    private final Map<String, Object> tableAttributes = new HashMap<String, Object>();
    /**
     * The menu is created on the first setShowGoToResourceOption(true). While it is null, no popup
     * or mouse listener is installed.
     */
    private JPopupMenu goToResourceMenu;

    /**
     * Each call adds another listener, so registering the same button twice opens the finder twice
     * per click.
     */
    public void addInsertButton(ContatoButton button) {
        button.addActionListener(e -> insertFromFinder());
    }

    @Override
    public void addRemoveButton(ContatoButton button) {
        button.addActionListener(e -> removeSelectedRows());
    }

    private void insertFromFinder() {
        if (coreBaseDAO == null) {
            return;
        }
        // A null or empty result adds nothing. Records that are found are appended through the
        // whole addRows pipeline.
        List found = restrictions != null ? FinderFrame.find(coreBaseDAO, restrictions) : FinderFrame.find(coreBaseDAO);
        if (found != null && !found.isEmpty()) {
            addRows(found, true);
        }
    }

    private void removeSelectedRows() {
        List<Object> selected = new ArrayList<Object>(getSelectedObjects());
        if (selected.isEmpty()) {
            DialogsHelper.showInfo("Primeiro, selecione os registros a remover.");
            return;
        }
        List<Object> toRemove = selected;
        if (tableObjectDeleteAction != null) {
            // The delete action may narrow the list or return null to cancel. Nothing is removed
            // in that case.
            toRemove = tableObjectDeleteAction.deleteBeforeAction(selected, this);
            if (toRemove == null) {
                return;
            }
        }
        // removeAll works by equals, so every row equal to one being removed goes; with two equal
        // rows and one selected, both vanish. The remaining rows replace the table content without
        // passing the pipeline again.
        List rest = new ArrayList(getObjects());
        rest.removeAll(toRemove);
        super.addRows(rest, false);
    }

    /**
     * Rows through the initializer, transformer, validation and duplicate check. Duplicates are
     * looked for among the new rows and, when appending, among those already in the table.
     */
    @Override
    public void addRows(List objects, boolean append) {
        // The hooks work on a copy of the caller's list, and null input becomes an empty list.
        List<Object> rows = objects != null ? new ArrayList<Object>(objects) : new ArrayList<Object>();
        if (tableObjectInitializer != null) {
            // Each hook may return a new list. A null from any hook skips the later ones and
            // leaves the table unchanged.
            rows = tableObjectInitializer.initializeTableObjects(this, rows);
        }
        if (rows != null && tableObjectTransformer != null) {
            rows = tableObjectTransformer.transformObject(this, rows);
        }
        if (rows != null && tableValidationListener != null) {
            rows = tableValidationListener.validateObjects(this, rows);
        }
        if (rows == null) {
            return;
        }
        // The duplicate check runs last, so it compares the rows as the transformer and validation
        // left them.
        if (checkDuplicateObjects) {
            rows = removeDuplicates(rows, append);
        }
        super.addRows(rows, append);
    }

    private List<Object> removeDuplicates(List<Object> rows, boolean append) {
        // When replacing, the current rows are ignored and only repeats within the new list count.
        // Appending [A, B, A] to a table holding B adds [A] and reports B and the second A.
        List<Object> present = append ? new ArrayList<Object>(getObjects()) : new ArrayList<Object>();
        List<Object> result = new ArrayList<Object>();
        List<Object> repeated = new ArrayList<Object>();
        for (Object o : rows) {
            if (present.contains(o) || result.contains(o)) {
                repeated.add(o);
            } else {
                result.add(o);
            }
        }
        // Rejected rows are listed by toString. With showDuplicateMessage off they are dropped
        // without a message.
        if (!repeated.isEmpty() && showDuplicateMessage) {
            StringBuilder sb = new StringBuilder("Os registros a seguir já estão na tabela e não foram adicionados:\n");
            for (Object o : repeated) {
                sb.append(o).append("\n");
            }
            DialogsHelper.showBigInfo(sb.toString());
        }
        return result;
    }

    /**
     * One row takes the same way as a list of rows.
     */
    @Override
    public void addRow(Object object) {
        // The row is appended, so it is also initialized, transformed, validated and checked for
        // duplicates against the rows already in the table.
        addRows(java.util.Collections.singletonList(object), true);
    }

    /**
     * This skips every hook and the duplicate check; the rows reach the superclass as given.
     */
    public void addRowsWithoutValidation(List objects, boolean append) {
        super.addRows(objects, append);
    }

    /**
     * Appends the rows to the table's model as they are.
     */
    public void addRowsToStandardTableModel(List objects) {
        ((StandardTableModel) getModel()).addRows(objects, true);
    }

    /**
     * showDuplicateMessage keeps its current value.
     */
    public void setCheckDuplicateObjects(boolean checkDuplicateObjects) {
        this.checkDuplicateObjects = checkDuplicateObjects;
    }

    public void setCheckDuplicateObjects(boolean checkDuplicateObjects, boolean showMessage) {
        this.checkDuplicateObjects = checkDuplicateObjects;
        this.showDuplicateMessage = showMessage;
    }

    public CoreBaseDAO getCoreBaseDAO() {
        return coreBaseDAO;
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO) {
        // The restrictions are cleared so that ones set with an earlier DAO do not carry over.
        this.coreBaseDAO = coreBaseDAO;
        this.restrictions = null;
    }

    /**
     * The insert button's finder shows only the records within the restrictions.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> restrictions) {
        this.coreBaseDAO = coreBaseDAO;
        this.restrictions = restrictions;
    }

    public void setTableObjectInitializer(TableObjectInitializer tableObjectInitializer) {
        this.tableObjectInitializer = tableObjectInitializer;
    }

    public void setTableObjectTransformer(TableObjectTransformer tableObjectTransformer) {
        this.tableObjectTransformer = tableObjectTransformer;
    }

    public void setTableValidationListener(TableValidationListener tableValidationListener) {
        this.tableValidationListener = tableValidationListener;
    }

    public void setTableObjectDeleteAction(TableObjectDeleteAction tableObjectDeleteAction) {
        this.tableObjectDeleteAction = tableObjectDeleteAction;
    }

    /**
     * Attributes last as long as the table, and a repeated key overwrites the old value.
     */
    public void setTableAttribute(String key, Object value) {
        tableAttributes.put(key, value);
    }

    public Object getTableAttribute(String key) {
        return tableAttributes.get(key);
    }

    /**
     * A right click offers to open the screen of the row's record.
     */
    public void setShowGoToResourceOption(Boolean show) {
        // Null or false does nothing, and once installed the menu is never removed. Repeated true
        // calls add no second listener.
        if (show != null && show && goToResourceMenu == null) {
            goToResourceMenu = new JPopupMenu();
            JMenuItem item = new JMenuItem("Ir ao recurso");
            item.addActionListener(e -> goToResource());
            goToResourceMenu.add(item);
            addMouseListener(new MouseAdapter() {
                // Both press and release are checked because Swing raises the popup trigger on
                // press on some platforms and on release on others.
                @Override
                public void mousePressed(MouseEvent e) {
                    showMenu(e);
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    showMenu(e);
                }
            });
        }
    }

    private void showMenu(MouseEvent e) {
        // The menu shows only while a row is selected; this right click does not itself change the
        // selection.
        if (e.isPopupTrigger() && getSelectedObject() != null) {
            goToResourceMenu.show(this, e.getX(), e.getY());
        }
    }

    private void goToResource() {
        try {
            // Any failure is logged and shown to the user instead of being thrown out of the
            // menu's action listener.
            new GoResourceImp().goToResource(coreBaseDAO, getSelectedObject());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
