package mentor.gui.frame.framework.wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.gui.TelasTeste;

import org.junit.Test;

public class ThreadExecuteWithWaitTest {

    /**
     * The job runs on its own thread, the caller waits for it, and the wait window is gone when
     * the caller goes on.
     */
    @Test
    public void callerWaitsForTheJobAndTheWindowCloses() throws Exception {
        final Thread caller = Thread.currentThread();
        final AtomicInteger ran = new AtomicInteger();
        final boolean[] otherThread = new boolean[1];
        // Wait windows of other screens' jobs, still open when this test starts, are not this one's.
        final List<Window> antes = Arrays.asList(Window.getWindows());
        ThreadExecuteWithWait.execute(new ExecuteWithWait() {
            @Override
            public void execute() {
                otherThread[0] = Thread.currentThread() != caller;
                ThreadExecuteWithWait.setMessage("Passo 2");
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
                ran.incrementAndGet();
            }
        }, "Processando...");
        assertEquals(1, ran.get());
        assertTrue(otherThread[0]);
        SwingUtilities.invokeAndWait(() -> {
        });
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && "Aguarde".equals(((JDialog) w).getTitle()) && !antes.contains(w)) {
                assertTrue("the wait window must be closed", !w.isDisplayable());
            }
        }
    }

    /**
     * A job that fails shows its failure to the user, as the program's other tasks do.
     */
    @Test
    public void falhaDaTarefaMostradaAoUsuario() throws Exception {
        TelasTeste.entrar();
        TelasTeste.MENSAGENS.clear();
        ThreadExecuteWithWait.execute(() -> {
            throw new IllegalStateException("Sem categoria");
        }, "Preenchendo");
        assertEquals(Arrays.asList("Erro na tarefa \"Preenchendo\".\nSem categoria"), TelasTeste.MENSAGENS);
    }
}
