/*
 * Asks the open screen to print when it implements Print and is in state 0. Other screens are
 * ignored, another state gets a message, and a failure is logged and shown.
 */
package mentor.gui.controller.action;

import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.BodyPanel;

import org.apache.log4j.Logger;

/**
 * The toolbar's Print: the screen prints; a BasePanel opens the reports of its menu resource.
 */
public class PrintAction {

    private static final Logger logger = Logger.getLogger(PrintAction.class);

    public void print(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof Print)) {
            return;
        }
        // The type check comes first, so screens without Print never see this message.
        if (bodyPanel.getCurrentState() != 0) {
            DialogsHelper.showInfo("O estado atual da tela não permite impressão.");
            return;
        }
        try {
            ((Print) bodyPanel.getContent()).print();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir.\n" + ex.getMessage());
        }
    }
}
