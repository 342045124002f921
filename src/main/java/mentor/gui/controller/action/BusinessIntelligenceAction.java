/*
 * Takes the record shown by the body's screen, when that screen is a BasePanel, and passes it to
 * the BI dialog. A FrameDependenceException from the dialog is logged, and its message is shown as
 * information instead of being thrown on.
 */
package mentor.gui.controller.action;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenNodoDialogFrame;
import mentor.gui.frame.framework.main.BodyPanel;

import org.apache.log4j.Logger;

/**
 * The toolbar's BI: the BI models of the open screen's menu resource, run over the record shown.
 */
public class BusinessIntelligenceAction {

    private static final Logger logger = Logger.getLogger(BusinessIntelligenceAction.class);

    public void openBI(BodyPanel bodyPanel) {
        // Stays null when there is no body or it shows no BasePanel, and that null goes to the
        // dialog unchanged.
        Object current = null;
        if (bodyPanel != null && bodyPanel.getContent() instanceof BasePanel) {
            current = ((BasePanel) bodyPanel.getContent()).getCurrentObject();
        }
        try {
            BIPlayBuildOpenNodoDialogFrame.showDialog(true, current);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }
}
