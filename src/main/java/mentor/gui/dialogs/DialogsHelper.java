package mentor.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;

/**
 * The program's message and input dialogs. Each one opens over the active window and blocks until
 * it is answered, except the flash message, which closes by itself.
 */
public class DialogsHelper {

    private static final String TITLE = "Mentor";

    private static Component getParent() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    public static void showInfo(String msg) {
        JOptionPane.showMessageDialog(getParent(), msg, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showError(String msg) {
        showError(msg, "Erro");
    }

    public static void showError(String msg, String title) {
        JOptionPane.showMessageDialog(getParent(), msg, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showWarning(String msg) {
        JOptionPane.showMessageDialog(getParent(), msg, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * For long texts: the message goes in a scrolling, read-only text area.
     */
    public static void showBigInfo(String msg) {
        showBigInfo(msg, TITLE);
    }

    public static void showBigInfo(String msg, String title) {
        JTextArea text = new JTextArea(msg);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(600, 350));
        JOptionPane.showMessageDialog(getParent(), scroll, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Yes is 0 (JOptionPane.YES_OPTION, equal to OK_OPTION), No is 1, closing the dialog is -1.
     */
    public static int showQuestion(String msg) {
        return showQuestion(msg, "Pergunta");
    }

    public static int showQuestion(String msg, String title) {
        return JOptionPane.showConfirmDialog(getParent(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * The same question, with No as the initial choice, so an Enter typed in the screen behind it
     * (a bar code reader, say) does not answer yes.
     */
    public static int showQuestionNotFocusable(String msg) {
        Object[] options = {"Sim", "Não"};
        return JOptionPane.showOptionDialog(getParent(), msg, "Pergunta", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
    }

    /**
     * Shows the link's text; when the link names a screen, the user may go to it.
     */
    public static void showInfoGoTo(LinkClass link) {
        if (link == null) {
            return;
        }
        if (link.getClassGoTo() == null) {
            showInfo(link.getTexto());
            return;
        }
        Object[] options = {"Ir ao recurso", "Fechar"};
        int op = JOptionPane.showOptionDialog(getParent(), link.getTexto(), "Informação", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        if (op == 0) {
            MenuDispatcher.processLinkGoToResource(link);
        }
    }

    /**
     * Returns the text typed, or null when cancelled.
     */
    public static String showInputDialog(String msg, String title) {
        return JOptionPane.showInputDialog(getParent(), msg, title, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * The field starts with the given text.
     */
    public static String showInputDialog(String msg, String title, String initialValue) {
        Object ret = JOptionPane.showInputDialog(getParent(), msg, title, JOptionPane.QUESTION_MESSAGE, null, null, initialValue);
        return ret != null ? ret.toString() : null;
    }

    /**
     * Lets the user pick one of the values; returns it, or null when cancelled.
     */
    public static Object showInputDialog(String msg, String title, Object[] values) {
        if (values == null || values.length == 0) {
            showInfo("Nenhum registro para seleção.");
            return null;
        }
        return JOptionPane.showInputDialog(getParent(), msg, title, JOptionPane.QUESTION_MESSAGE, null, values, values[0]);
    }

    /**
     * Asks a date as dd/MM/yyyy until a valid one is typed; null when cancelled.
     */
    public static Date showInputDate(String msg) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        String text = format.format(new Date());
        while (true) {
            text = showInputDialog(msg, "Data (dd/mm/aaaa)", text);
            if (text == null) {
                return null;
            }
            try {
                return format.parse(text.trim());
            } catch (ParseException ex) {
                showError("Data inválida: " + text);
            }
        }
    }

    /**
     * Asks a number (comma or dot as decimal separator) until a valid one is typed; null when
     * cancelled.
     */
    public static Double showInputDouble(String msg, double initialValue) {
        String text = String.valueOf(initialValue).replace('.', ',');
        while (true) {
            text = showInputDialog(msg, TITLE, text);
            if (text == null) {
                return null;
            }
            String value = text.trim();
            if (value.contains(",")) {
                value = value.replace(".", "").replace(',', '.');
            }
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException ex) {
                showError("Valor inválido: " + text);
            }
        }
    }

    /**
     * Returns the password typed, or null when cancelled.
     */
    public static String showInputPassword(String msg) {
        JPasswordField field = new JPasswordField(20);
        JLabel label = new JLabel(msg);
        Object[] content = {label, field};
        int op = JOptionPane.showConfirmDialog(getParent(), content, TITLE, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (op != JOptionPane.OK_OPTION) {
            return null;
        }
        return new String(field.getPassword());
    }

    public static void showFlashMessage(String msg, long time) {
        showFlashMessage(msg, time, new Dimension(350, 60));
    }

    /**
     * A borderless window in the middle of the active window, closed after time milliseconds.
     */
    public static void showFlashMessage(String msg, long time, Dimension size) {
        Component parent = getParent();
        final JWindow window = new JWindow(parent instanceof Window ? (Window) parent : null);
        JLabel label = new JLabel("<html>" + msg + "</html>", SwingConstants.CENTER);
        label.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
        label.setOpaque(true);
        label.setBackground(new Color(255, 255, 225));
        window.getContentPane().add(label, BorderLayout.CENTER);
        window.setSize(size);
        window.setLocationRelativeTo(parent);
        window.setVisible(true);
        Timer timer = new Timer((int) time, e -> window.dispose());
        timer.setRepeats(false);
        timer.start();
    }
}
