/*
 * Opens the shown record for changes. A ContatoBeforeEdit screen refuses by throwing: its message
 * is shown and the screen stays browsing. Otherwise the record is kept as the last one, the body
 * goes to editing (state 1, operation 1), and the screen's editAction runs.
 */
package mentor.gui.controller.action;

import contato.controller.type.ContatoBeforeEdit;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

import org.apache.log4j.Logger;

/**
 * The toolbar's Edit: the shown record is opened for changes. A screen may refuse in its
 * beforeEdit; Cancel goes back to the record as it was.
 */
public class EditAction {

    private static final Logger logger = Logger.getLogger(EditAction.class);

    public void edit(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        if (panel.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro, selecione um registro.");
            return;
        }
        try {
            if (panel instanceof ContatoBeforeEdit) {
                ((ContatoBeforeEdit) panel).beforeEdit();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        // Kept before the state change, so Cancel can show this record again.
        panel.setLastCurrentObject(panel.getCurrentObject());
        ManageComponents.manageComponentsState(bodyPanel, 1, 1);
        try {
            panel.editAction();
            panel.getFirstFocus();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // A failing editAction is undone through CancelAction. That asks the user first, since
            // the body is no longer browsing.
            new CancelAction().cancel(bodyPanel);
        }
    }
}
