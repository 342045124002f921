/*
 * Shows a given panel as a borderless popup at a given point on screen. It disposes itself as soon
 * as it loses focus, which makes it behave like a transient tooltip or menu.
 */
package mentor.gui.frame.framework.mensagemmural;

import contato.swing.ContatoPanel;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class MensagemMuralDialog extends JDialog {

    public MensagemMuralDialog() {
        initComponents();
    }

    /**
     * This constructor skips initComponents, so dialogs built through it, as in showDialog, keep
     * the default content pane layout.
     */
    public MensagemMuralDialog(Frame pai, boolean modal) {
        super(pai, modal);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
    }

    public static void showDialog(ContatoPanel panel, Point locationOnScreen) {
        final MensagemMuralDialog dialog = new MensagemMuralDialog(new JFrame(), false);
        dialog.addWindowFocusListener(new WindowFocusListener() {

            MensagemMuralDialog frame = dialog;

            @Override
            public void windowGainedFocus(WindowEvent e) {
            }

            // Losing focus, for example by clicking elsewhere, is the only way this popup closes
            // itself.
            @Override
            public void windowLostFocus(WindowEvent e) {
                dialog.dispose();
            }
        });
        dialog.setAlwaysOnTop(false);
        dialog.add(panel);
        dialog.setSize(panel.getSize());
        dialog.setLocationRelativeTo(null);
        // Overrides the centring from the previous line with the caller's point.
        dialog.setLocation(locationOnScreen);
        // Must come before setVisible, since decorations cannot change once the dialog is
        // displayable.
        dialog.setUndecorated(true);
        dialog.setVisible(true);
    }
}
