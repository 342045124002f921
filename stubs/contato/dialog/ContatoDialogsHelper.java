/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.dialog;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Message, question and input dialogs over the window that has the focus.
 */
public class ContatoDialogsHelper {

    private static final String TITLE = "Mentor";

    public static void showError(String message) {
        JOptionPane.showMessageDialog(getOwner(), message, TITLE, JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(String message, String title) {
        JOptionPane.showMessageDialog(getOwner(), message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showInfo(String message) {
        JOptionPane.showMessageDialog(getOwner(), message, TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows a long text in a scrolling, read-only area.
     */
    public static void showBigInfo(String message, String title) {
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(600, 400));
        JOptionPane.showMessageDialog(getOwner(), scroll, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns 0 (JOptionPane.YES_OPTION) when the user answers yes.
     */
    public static int showQuestion(String message) {
        return JOptionPane.showConfirmDialog(getOwner(), message, TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    private static Window getOwner() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
