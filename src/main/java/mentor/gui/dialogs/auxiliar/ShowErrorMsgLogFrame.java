/*
 * Builds an application-modal dialog with an error message above the full stack trace of a
 * throwable, and a button that closes it. showDialog constructs and shows the dialog in one call.
 * Because the dialog is modal, that call blocks until the user closes it.
 */
package mentor.gui.dialogs.auxiliar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * An error message with the exception's stack trace below it, for the user to pass on to the
 * support.
 */
public class ShowErrorMsgLogFrame extends JDialog {

    public ShowErrorMsgLogFrame(Window owner, String msg, Throwable ex) {
        super(owner, "Erro", ModalityType.APPLICATION_MODAL);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        // Newlines become HTML line breaks so a multi-line message keeps its lines in the label. A
        // null message gives an empty label.
        panel.add(new JLabel("<html>" + (msg != null ? msg.replace("\n", "<br>") : "") + "</html>"), BorderLayout.NORTH);
        StringWriter trace = new StringWriter();
        // With no throwable the trace area stays empty.
        if (ex != null) {
            ex.printStackTrace(new PrintWriter(trace));
        }
        JTextArea text = new JTextArea(trace.toString());
        text.setEditable(false);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(650, 300));
        panel.add(scroll, BorderLayout.CENTER);
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener((ActionEvent e) -> dispose());
        JPanel south = new JPanel();
        south.add(btnFechar);
        panel.add(south, BorderLayout.SOUTH);
        setContentPane(panel);
        // pack sizes the dialog to the label, the 650 by 300 trace area and the button row before
        // it is centred on the owner.
        pack();
        setLocationRelativeTo(owner);
    }

    public static void showDialog(Window owner, String msg, Throwable ex) {
        new ShowErrorMsgLogFrame(owner, msg, ex).setVisible(true);
    }
}
