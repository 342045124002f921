/*
 * Switches the main frame between a borderless, screen-sized window and a decorated, maximized
 * one. The bounds from before full screen are kept in a static field shared by every instance.
 */
package mentor.gui.controller.action;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JFrame;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Shows the main window on the whole screen, without decorations, and back.
 */
public class FullScreenAction {

    private static Rectangle lastBounds;

    public void full(MainFrame frame) {
        lastBounds = frame.getBounds();
        frame.setFullScreen(true);
        // AWT refuses to change decorations on a displayable frame, so the frame is disposed
        // first; setVisible makes it displayable again.
        frame.dispose();
        frame.setUndecorated(true);
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        frame.setBounds(device.getDefaultConfiguration().getBounds());
        frame.setVisible(true);
    }

    public void cancelFull(MainFrame frame) {
        frame.setFullScreen(false);
        frame.dispose();
        frame.setUndecorated(false);
        // Null when cancelFull runs before any call to full; then only the maximizing applies.
        if (lastBounds != null) {
            frame.setBounds(lastBounds);
        }
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true);
    }
}
