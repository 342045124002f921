/*
 * delete asks first, lets a ContatoAfterDelete screen run its deleteBeforeAction, then calls the
 * screen's deleteAction. On success the record leaves the list, or the screen is emptied when the
 * record is not in it, and the navigator arrows are recomputed. deleteMultiple only confirms and
 * hands the search and deletion to the screen's deleteMultipleAction. Failures on either path are
 * logged and shown through getMessage.
 */
package mentor.gui.controller.action;

import contato.controller.type.ContatoAfterDelete;

import javax.swing.JOptionPane;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;

import mentorcore.utilities.impl.errosmapeados.AuxProcessaForeign;

import org.apache.log4j.Logger;
import org.hibernate.StaleObjectStateException;

import javax.swing.SwingUtilities;

import util.ExceptionUtilities;

/**
 * The toolbar's Delete and delete-many: after the user confirms, the shown record (or every record
 * of a new search) is deleted and leaves the list.
 */
public class DeleteAction {

    private static final Logger logger = Logger.getLogger(DeleteAction.class);

    public void delete(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        if (panel.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro, selecione um registro.");
            return;
        }
        if (DialogsHelper.showQuestion("Deseja realmente excluir o registro?") != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            // deleteBeforeAction runs inside the try, so an exception from it stops the delete
            // before deleteAction.
            if (panel instanceof ContatoAfterDelete) {
                ((ContatoAfterDelete) panel).deleteBeforeAction();
            }
            panel.deleteAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(getMessage(ex));
            return;
        }
        // The index is moved to the deleted record's position before deleteFromList is called. A
        // record shown but absent from the list is not there to remove, so only the screen is
        // emptied.
        if (!panel.isListEmpty() && panel.getList().contains(panel.getCurrentObject())) {
            panel.setCurrentIndex(panel.getList().indexOf(panel.getCurrentObject()));
            panel.deleteFromList();
        } else {
            panel.setCurrentObject(null);
            panel.clearScreen();
        }
        // Only the arrows are redone. The state stays browsing, but the list's new first and last
        // positions change which arrows work.
        ManageComponents.manageNavigatorButtons((BodyScroolPanel) SwingUtilities.getAncestorOfClass(BodyScroolPanel.class, bodyPanel));
    }

    public void deleteMultiple(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        if (DialogsHelper.showQuestion("Todos os registros encontrados na pesquisa a seguir serão excluídos. Deseja continuar?") != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            ((BasePanel) bodyPanel.getContent()).deleteMultipleAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(getMessage(ex));
        }
    }

    private String getMessage(Exception ex) {
        // A message containing "violation" is treated as a block by linked records. The fixed text
        // is followed by AuxProcessaForeign's account of them, or stands alone if that account
        // fails.
        if (ExceptionUtilities.findMessage(ex, "violation")) {
            String msg = "Existem registros vinculados ao registro que você está tentando excluir. ";
            try {
                msg += AuxProcessaForeign.getInstance().toStringErrorViolation(ex);
            } catch (Exception ex1) {
                logger.error(ex1.getClass(), ex1);
            }
            return msg;
        } else if (ExceptionUtilities.findException(ex, StaleObjectStateException.class.getCanonicalName())) {
            return "O registro foi modificado por outro usuário, pesquise e tente excluir novamente.";
        }
        return "Erro ao excluir o registro.\n" + ex.getMessage();
    }
}
