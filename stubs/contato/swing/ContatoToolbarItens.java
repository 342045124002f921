/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoConfirm;
import contato.controller.type.ContatoDelete;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Toolbar that keeps the records of a panel nested in a screen: new, clone, edit, confirm,
 * cancel, delete and moving through the list. Its state is 0 while browsing, 1 while editing and
 * 2 while inserting; the panel's components follow it.
 */
public class ContatoToolbarItens extends ContatoToolbar implements ActionListener {

    private static final Logger logger = Logger.getLogger(ContatoToolbarItens.class);

    private final ContatoButton btnNew = buildButton("Novo");
    private final ContatoButton btnClone = buildButton("Clonar");
    private final ContatoButton btnEdit = buildButton("Editar");
    private final ContatoButton btnConfirm = buildButton("Confirmar");
    private final ContatoButton btnCancel = buildButton("Cancelar");
    private final ContatoButton btnDelete = buildButton("Excluir");
    private final ContatoButton btnFirst = buildButton("|<");
    private final ContatoButton btnPrior = buildButton("<");
    private final ContatoButton btnNext = buildButton(">");
    private final ContatoButton btnLast = buildButton(">|");
    private ContatoBasePanelInterface basePanel;
    private int state = 0;

    public ContatoToolbarItens() {
        setFloatable(false);
        manageItemNavigationButtons();
        // Shown, the toolbar reflects the records its panel holds by then.
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
                manageItemNavigationButtons();
            }
        });
    }

    public ContatoToolbarItens(ContatoBasePanelInterface basePanel) {
        this();
        setBasePanel(basePanel);
    }

    private ContatoButton buildButton(String text) {
        ContatoButton button = new ContatoButton(text);
        button.setFocusable(false);
        // Heard on the button's model, the toolbar's own step runs before the listeners that a
        // screen adds to the button (a confirmed row is in the list when the screen's run).
        button.getModel().addActionListener(e -> actionPerformed(new ActionEvent(button, e.getID(), e.getActionCommand())));
        add(button);
        return button;
    }

    public void setBasePanel(ContatoBasePanelInterface basePanel) {
        this.basePanel = basePanel;
        manageItemNavigationButtons();
    }

    public ContatoBasePanelInterface getBasePanel() {
        return basePanel;
    }

    public int getState() {
        return state;
    }

    /**
     * True while a record is being edited or inserted.
     */
    public boolean isAllowAction() {
        return state != 0;
    }

    public void manageItemNavigationButtons(int state) {
        this.state = state;
        manageItemNavigationButtons();
    }

    /**
     * Browsing enables new, the record buttons when there is a current record and the moves the
     * list allows; editing and inserting enable only confirm and cancel.
     */
    public void manageItemNavigationButtons() {
        boolean on = isEnabled() && basePanel != null;
        boolean browsing = on && state == 0;
        boolean editing = on && (state == 1 || state == 2);
        boolean hasCurrent = browsing && basePanel.getCurrentObject() != null;
        boolean hasList = browsing && !basePanel.isListEmpty();
        btnNew.setEnabled(browsing);
        btnClone.setEnabled(hasCurrent);
        btnEdit.setEnabled(hasCurrent);
        btnDelete.setEnabled(hasCurrent);
        btnConfirm.setEnabled(editing);
        btnCancel.setEnabled(editing);
        btnFirst.setEnabled(hasList && !basePanel.isFirst());
        btnPrior.setEnabled(hasList && !basePanel.isFirst());
        btnNext.setEnabled(hasList && !basePanel.isLast());
        btnLast.setEnabled(hasList && !basePanel.isLast());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (basePanel == null) {
            return;
        }
        Object source = e.getSource();
        try {
            if (source == btnNew) {
                newRecord();
            } else if (source == btnClone) {
                basePanel.cloneObject();
                changeState(2, 0);
            } else if (source == btnEdit) {
                edit();
            } else if (source == btnConfirm) {
                confirm();
            } else if (source == btnCancel) {
                cancel();
            } else if (source == btnDelete) {
                delete();
            } else if (source == btnFirst) {
                basePanel.first();
            } else if (source == btnPrior) {
                basePanel.prior();
            } else if (source == btnNext) {
                basePanel.next();
            } else if (source == btnLast) {
                basePanel.last();
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
        }
        manageItemNavigationButtons();
    }

    private void newRecord() throws Exception {
        basePanel.clearScreen();
        basePanel.setCurrentObject(null);
        changeState(2, 0);
        if (basePanel instanceof ContatoNew) {
            ((ContatoNew) basePanel).newAction();
        }
        basePanel.getFirstFocus();
    }

    private void edit() throws Exception {
        if (basePanel instanceof ContatoBeforeEdit) {
            ((ContatoBeforeEdit) basePanel).beforeEdit();
        }
        changeState(1, 1);
        if (basePanel instanceof ContatoEdit) {
            ((ContatoEdit) basePanel).editAction();
        }
        basePanel.getFirstFocus();
    }

    /**
     * The screen is read into the record, which is then validated (the nested panels validate
     * the record that screenToCurrentObject built) and confirmed while a new record is not yet in
     * the list; the step after it reads the list with the record in it (the panels' totals count
     * it), and a record it refuses leaves the list again. The record stays in its state when a
     * step fails.
     */
    private void confirm() throws Exception {
        basePanel.screenToCurrentObject();
        if (!basePanel.isValidBeforeSave()) {
            return;
        }
        if (basePanel instanceof ContatoConfirm) {
            ((ContatoConfirm) basePanel).confirmAction();
        }
        boolean novo = basePanel.getList() == null || !basePanel.getList().contains(basePanel.getCurrentObject());
        basePanel.addCurrentObjectToList();
        if (basePanel instanceof ContatoBeforeConfirm) {
            try {
                ((ContatoBeforeConfirm) basePanel).confirmBeforeAction();
            } catch (Exception e) {
                if (novo) {
                    basePanel.getList().remove(basePanel.getCurrentObject());
                }
                throw e;
            }
        }
        changeState(0, 4);
    }

    /**
     * Leaves editing and shows again the record at the current index, if any.
     */
    private void cancel() {
        if (basePanel instanceof ContatoCancel) {
            ((ContatoCancel) basePanel).cancelAction();
        }
        changeState(0, 4);
        basePanel.clearScreen();
        List list = basePanel.getList();
        int index = basePanel.getCurrentIndex();
        if (list != null && index >= 0 && index < list.size()) {
            basePanel.setCurrentObject(list.get(index));
            basePanel.callCurrentObjectToScreen();
        } else {
            basePanel.setCurrentObject(null);
        }
    }

    private void delete() throws Exception {
        if (ContatoDialogsHelper.showQuestion("Deseja realmente excluir o registro?") != 0) {
            return;
        }
        // The panels' steps read the list without the record (their totals leave it out, the
        // header opens when none is left); it stands there again for the list's own removal, or
        // when a step refuses.
        int index = basePanel.getCurrentIndex();
        Object registro = basePanel.getList().remove(index);
        try {
            if (basePanel instanceof ContatoAfterDelete) {
                ((ContatoAfterDelete) basePanel).deleteBeforeAction();
            }
            if (basePanel instanceof ContatoDelete) {
                ((ContatoDelete) basePanel).deleteAction();
            }
        } finally {
            basePanel.getList().add(index, registro);
        }
        basePanel.deleteFromList();
    }

    private void changeState(int state, int operation) {
        this.state = state;
        if (basePanel instanceof Container) {
            ContatoManageComponents.manageComponentsStateInternal((Container) basePanel, state, true, operation);
        }
    }

    public ContatoButton getBtnNew() {
        return btnNew;
    }

    public ContatoButton getBtnClone() {
        return btnClone;
    }

    public ContatoButton getBtnEdit() {
        return btnEdit;
    }

    public ContatoButton getBtnConfirm() {
        return btnConfirm;
    }

    public ContatoButton getBtnCancel() {
        return btnCancel;
    }

    public ContatoButton getBtnDelete() {
        return btnDelete;
    }

    public ContatoButton getBtnFirst() {
        return btnFirst;
    }

    public ContatoButton getBtnPrior() {
        return btnPrior;
    }

    public ContatoButton getBtnNext() {
        return btnNext;
    }

    public ContatoButton getBtnLast() {
        return btnLast;
    }
}
