package mentor.gui.controller.action;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

import org.apache.log4j.Logger;

/**
 * The toolbar's New: keeps the shown record for Cancel, clears the screen and opens it for a new
 * record, then lets the screen fill its defaults.
 */
public class NewAction {

    private static final Logger logger = Logger.getLogger(NewAction.class);

    public void newAction(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        panel.setLastCurrentObject(panel.getCurrentObject());
        panel.clearScreen();
        panel.setCurrentObject(null);
        ManageComponents.manageComponentsState(bodyPanel, 2, 0);
        try {
            panel.newAction();
            panel.getFirstFocus();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            new CancelAction().cancel(bodyPanel);
        }
    }
}
