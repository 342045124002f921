/*
 * Creates a WaitDialog owned by the active window, stores it in the static current field for
 * setMessage, and runs the job on a new thread. That thread's finally queues finish on the event
 * thread. On the event thread, the dialog is application-modal, so setVisible blocks until finish
 * disposes it. From any other thread, the dialog becomes modeless, open is queued, and the caller
 * joins the job thread.
 */
package mentor.gui.frame.framework.wait;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

/**
 * Runs a job on its own thread behind a "please wait" window and returns when the job is done. The
 * job may change the window's message through setMessage; its failure is shown to the user, as the
 * program's other tasks show theirs.
 */
public class ThreadExecuteWithWait {

    private static final Logger logger = Logger.getLogger(ThreadExecuteWithWait.class);
    /**
     * Holds the dialog of the latest execute call. finish clears it only if it still holds that
     * dialog, so an older job ending never clears a newer dialog.
     */
    private static WaitDialog current;

    public static void execute(ExecuteWithWait executeWithWait) {
        execute(executeWithWait, "Processando, aguarde...");
    }

    public static void execute(final ExecuteWithWait executeWithWait, String message) {
        // The owner is null when no window of the application is active.
        final WaitDialog dialog = new WaitDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), message);
        current = dialog;
        Thread thread = new Thread(() -> {
            try {
                executeWithWait.execute();
            } catch (Throwable t) {
                logger.error(t.getClass(), t);
                DialogsHelper.showError("Erro na tarefa \"" + message + "\".\n" + t.getMessage());
            } finally {
                // On the event-thread path, disposing the dialog ends the blocking
                // setVisible(true), and execute returns.
                SwingUtilities.invokeLater(dialog::finish);
            }
        }, "ThreadExecuteWithWait");
        if (SwingUtilities.isEventDispatchThread()) {
            // The thread starts before setVisible because setVisible does not return while the
            // dialog is shown. Even a very short job's finish runs after this event, inside the
            // dialog's modal loop.
            thread.start();
            dialog.setVisible(true);
        } else {
            // Modeless, so the queued open does not block the event thread; the caller waits
            // through join instead.
            dialog.setModalityType(Dialog.ModalityType.MODELESS);
            // open is queued before the thread starts, so it runs ahead of the job's finish in the
            // event queue.
            SwingUtilities.invokeLater(dialog::open);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException ex) {
                // When interrupted, the flag is restored and execute returns early. The job keeps
                // running, and its finish still closes the dialog.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void setMessage(String message) {
        final WaitDialog dialog = current;
        if (dialog != null) {
            // The label is updated on the event thread. Calls made after finish has cleared
            // current change nothing.
            SwingUtilities.invokeLater(() -> dialog.lblMessage.setText(message));
        }
    }

    private static class WaitDialog extends JDialog {

        private final JLabel lblMessage = new JLabel();
        private boolean finished;

        WaitDialog(Window owner, String message) {
            super(owner, "Aguarde", ModalityType.APPLICATION_MODAL);
            // The user cannot close the dialog; only finish removes it.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            lblMessage.setText(message);
            JProgressBar progress = new JProgressBar();
            progress.setIndeterminate(true);
            JPanel panel = new JPanel(new BorderLayout(5, 5));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panel.add(lblMessage, BorderLayout.NORTH);
            panel.add(progress, BorderLayout.CENTER);
            setContentPane(panel);
            setSize(400, 90);
            // The window active when the job began may be closing (a message just answered).
            setLocationRelativeTo(owner != null && owner.isShowing() ? owner : null);
        }

        void open() {
            // A dialog that has already finished is not shown again.
            if (!finished) {
                setVisible(true);
            }
        }

        void finish() {
            finished = true;
            if (current == this) {
                current = null;
            }
            dispose();
        }
    }
}
