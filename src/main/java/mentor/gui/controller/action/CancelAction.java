/*
 * Leaves editing without saving. An optional confirmation comes first, then the screen's own
 * cancelAction. Then the record to show is picked, the screen cleared, and the body returned to
 * browsing (state 0, operation 2) before that record is drawn again.
 */
package mentor.gui.controller.action;

import javax.swing.JOptionPane;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

import org.apache.log4j.Logger;

/**
 * The toolbar's Cancel: drops the changes and shows again the record that was shown before New
 * or Edit.
 */
public class CancelAction {

    private static final Logger logger = Logger.getLogger(CancelAction.class);

    public void cancel(BodyPanel bodyPanel) {
        cancel(bodyPanel, false);
    }

    /**
     * @param noQuestion true cancels without asking the user first.
     */
    public void cancel(BodyPanel bodyPanel, boolean noQuestion) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        // While browsing (state 0) nothing can be lost, so no question is asked. Any answer but
        // Yes leaves the screen as it is.
        if (!noQuestion && bodyPanel.getCurrentState() != 0
                && DialogsHelper.showQuestion("Deseja cancelar a operação? As alterações serão perdidas.") != JOptionPane.YES_OPTION) {
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        try {
            panel.cancelAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        // With no record kept by New or Edit, the list entry at the current index is shown, but
        // only when that index lies inside the list.
        Object last = panel.getLastCurrentObject();
        if (last == null && !panel.isListEmpty() && panel.getCurrentIndex() < panel.getList().size()) {
            last = panel.getList().get(panel.getCurrentIndex());
        }
        panel.clearScreen();
        panel.setCurrentObject(last);
        panel.setLastCurrentObject(null);
        ManageComponents.manageComponentsState(bodyPanel, 0, 2);
        if (last != null) {
            panel.callCurrentObjectToScreen();
        }
    }
}
