/*
 * Runs the toolbar search on the open screen. Only a BasePanel in state 0 searches, and when its
 * findAction returns true the first record is loaded. Errors are logged and shown, and the
 * navigator buttons are refreshed after any search attempt.
 */
package mentor.gui.controller.action;

import javax.swing.SwingUtilities;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;

import org.apache.log4j.Logger;

/**
 * The toolbar's Find: the screen searches (the finder window, for a BasePanel) and the first record
 * found is shown.
 */
public class FindAction {

    private static final Logger logger = Logger.getLogger(FindAction.class);

    public void find(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        // State 0 is the only state that allows a search. In any other state the user sees a
        // message and nothing else happens.
        if (bodyPanel.getCurrentState() != 0) {
            DialogsHelper.showInfo("O status da tela não permite pesquisa.");
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        try {
            if (panel.findAction()) {
                panel.first();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os registros.\n" + ex.getMessage());
        }
        // Runs even after a failed search, so the navigator buttons match the panel's record. The
        // enclosing BodyScroolPanel is found by walking up the component tree.
        ManageComponents.manageNavigatorButtons((BodyScroolPanel) SwingUtilities.getAncestorOfClass(BodyScroolPanel.class, bodyPanel));
    }
}
