/*
 * Opens a help dialog titled Ajuda, owned by the window that has focus. It is 600 by 400 pixels
 * and centred on the screen because its location is set relative to null.
 */
package mentor.gui.controller.action;

import java.awt.KeyboardFocusManager;

import javax.swing.JDialog;

import mentor.gui.frame.framework.help.HelpPanelFrame;
import mentor.gui.frame.framework.main.BodyPanel;

/**
 * The toolbar's Help: the help of the open resource.
 */
public class HelpAction {

    public void help(BodyPanel bodyPanel) {
        JDialog dialog = new JDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Ajuda");
        dialog.setContentPane(new HelpPanelFrame());
        dialog.setSize(600, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
