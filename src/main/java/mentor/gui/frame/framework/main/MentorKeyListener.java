package mentor.gui.frame.framework.main;

import java.awt.event.KeyEvent;

/**
 * Receives the key events that the main window passes on to the open screens.
 */
public interface MentorKeyListener {

    void keyEvent(KeyEvent e);
}
