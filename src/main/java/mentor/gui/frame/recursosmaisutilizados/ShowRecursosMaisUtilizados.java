package mentor.gui.frame.recursosmaisutilizados;

import contato.swing.ContatoPanel;

import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Shows the panel of the user's most used resources at the given point of the main window, and
 * closes it when it loses the focus.
 */
public class ShowRecursosMaisUtilizados {

    public static void showDialog(ContatoPanel panel, Point point) {
        final JDialog dialog = new JDialog(MainFrame.getInstance());
        dialog.setUndecorated(true);
        dialog.setContentPane(panel);
        dialog.pack();
        Point origem = MainFrame.getInstance().getLocationOnScreen();
        dialog.setLocation(origem.x + point.x, origem.y + point.y);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowDeactivated(WindowEvent e) {
                dialog.dispose();
            }
        });
        dialog.setVisible(true);
    }
}
