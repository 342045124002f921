/*
 * Shows a panel as a Swing popup whose bottom edge sits at the given point, and hides it after
 * five seconds. Asking for a new notice hides the one tracked before it.
 */
package mentor.gui.frame.framework.main.simultaneostasks;

import contato.swing.ContatoPanel;

import java.awt.Component;
import java.awt.Point;

import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A notice shown for a few seconds just above a point of the main window (the task list).
 */
public class PopupStatusTask {

    /**
     * Milliseconds the popup stays on screen, 5000, which is five seconds.
     */
    private static final int TIME = 5000;
    private static PopupStatusTask current;
    private final Point point;
    private final ContatoPanel panel;
    private final Component owner;
    private Popup popup;
    /**
     * Volatile because hide can be called from the thread that calls getInstance while start
     * checks the flag on the event thread. A notice closed before it appears is never shown.
     */
    private volatile boolean closed;

    private PopupStatusTask(Point point, ContatoPanel panel, Component owner) {
        this.point = point;
        this.panel = panel;
        this.owner = owner;
    }

    /**
     * A notice still showing is closed when another one is asked.
     */
    public static synchronized PopupStatusTask getInstance(Point point, ContatoPanel panel, Component owner) {
        if (current != null) {
            current.hide();
        }
        current = new PopupStatusTask(point, panel, owner);
        return current;
    }

    public void start() {
        SwingUtilities.invokeLater(() -> {
            if (closed) {
                return;
            }
            // The popup is moved up by the panel's preferred height, so a panel 40 pixels tall at
            // y=600 spans y=560 to 600.
            int height = panel.getPreferredSize().height;
            popup = PopupFactory.getSharedInstance().getPopup(owner, panel, point.x, point.y - height);
            popup.show();
            Timer timer = new Timer(TIME, e -> hide());
            timer.setRepeats(false);
            timer.start();
        });
    }

    private void hide() {
        closed = true;
        if (popup != null) {
            popup.hide();
            popup = null;
        }
    }
}
