package mentor.gui.controller.action;

import contato.controller.type.ContatoBeforeConfirm;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

import org.apache.log4j.Logger;
import org.hibernate.StaleObjectStateException;

import util.ExceptionUtilities;

/**
 * The toolbar's Save: reads the screen into the record, lets the screen validate it, saves it,
 * adds it to the list and shows it back, with its identifier, while browsing. A refused or failed
 * save keeps the screen open for changes.
 */
public class ConfirmAction {

    private static final Logger logger = Logger.getLogger(ConfirmAction.class);

    public void confirm(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        if (bodyPanel.getCurrentState() == 0) {
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        try {
            panel.screenToCurrentObject();
            if (!panel.isValidBeforeSave()) {
                return;
            }
            if (panel instanceof ContatoBeforeConfirm) {
                ((ContatoBeforeConfirm) panel).confirmBeforeAction();
            }
            panel.confirmAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findException(ex, StaleObjectStateException.class.getCanonicalName())) {
                DialogsHelper.showError("O registro foi modificado por outro usuário, pesquise e tente novamente.");
            } else {
                DialogsHelper.showError("Erro ao salvar o registro.\n" + ex.getMessage());
            }
            return;
        }
        // A screen whose confirm already opened its next record (NewAction leaves none shown) keeps it open.
        if (panel.getCurrentObject() == null && bodyPanel.getCurrentState() == 2) {
            return;
        }
        panel.addCurrentObjectToList();
        panel.setLastCurrentObject(null);
        panel.clearScreen();
        ManageComponents.manageComponentsState(bodyPanel, 0, 2);
        panel.callCurrentObjectToScreen();
    }
}
