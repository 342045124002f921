/*
 * Tracks running MentorRunnables in one list and runs tasks on new threads. addRunnable registers
 * a task unless one with the same non-null id is present, then tells the listener.
 * addRunnableAndStart also starts a thread named after the task's description, locks the task's
 * screen if asked, and when the task ends re-enables what it disabled, removes the task and tells
 * the listener again. The list is the only shared state, and each access to it holds the list's
 * monitor.
 */
package mentor.gui.frame.framework.main.simultaneostasks;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

/**
 * The tasks running in the background, each on its own thread. A task whose id is already running
 * is refused; the listener hears of each task added and finished.
 */
public class MentorThreadGroup {

    private static final Logger logger = Logger.getLogger(MentorThreadGroup.class);
    private final MentorThreadGroupListener listener;
    private final List<MentorRunnable> mentorRunnables = new ArrayList<MentorRunnable>();

    public MentorThreadGroup(MentorThreadGroupListener listener) {
        this.listener = listener;
    }

    public List<MentorRunnable> getMentorRunnables() {
        synchronized (mentorRunnables) {
            // Returns a copy, so callers can iterate over it while tasks finish on other threads.
            return new ArrayList<MentorRunnable>(mentorRunnables);
        }
    }

    public boolean addRunnable(MentorRunnable runnable) {
        synchronized (mentorRunnables) {
            for (MentorRunnable r : mentorRunnables) {
                // A null id never matches, so tasks without an id can run side by side.
                if (r.getId() != null && r.getId().equals(runnable.getId())) {
                    DialogsHelper.showInfo("A tarefa \"" + r.getDescription() + "\" já está em execução. Aguarde o seu término.");
                    return false;
                }
            }
            mentorRunnables.add(runnable);
        }
        // The listener is called outside the lock, so its work does not hold up other threads
        // adding or removing tasks.
        if (listener != null) {
            listener.mentorRunnableAdded(runnable);
        }
        return true;
    }

    public boolean addRunnableAndStart(final MentorRunnable runnable) {
        if (!addRunnable(runnable)) {
            return false;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking happens on the task's own thread, just before run().
                List<Component> locked = lock(runnable);
                try {
                    runnable.run();
                } catch (Throwable t) {
                    logger.error(t.getClass(), t);
                    DialogsHelper.showError("Erro na tarefa \"" + runnable.getDescription() + "\".\n" + t.getMessage());
                } finally {
                    // Only components this task disabled are enabled again; components that were
                    // already disabled stay disabled.
                    for (Component c : locked) {
                        c.setEnabled(true);
                    }
                    remove(runnable);
                }
            }
        }, runnable.getDescription());
        thread.start();
        return true;
    }

    private void remove(MentorRunnable runnable) {
        synchronized (mentorRunnables) {
            mentorRunnables.remove(runnable);
        }
        if (listener != null) {
            listener.mentorRunnableRemoved(runnable);
        }
    }

    /**
     * With LOCK_SCREEN the task's component and all it holds are disabled; the ones disabled here
     * are returned, to be enabled again at the end.
     */
    private List<Component> lock(MentorRunnable runnable) {
        List<Component> locked = new ArrayList<Component>();
        if (runnable.getStateScreen() == MentorRunnable.LOCK_SCREEN && runnable.getComponent() != null) {
            disable(runnable.getComponent(), locked);
        }
        return locked;
    }

    /**
     * Walks the whole component tree. Each component still enabled is disabled and recorded, and
     * the children are visited either way.
     */
    private void disable(Component c, List<Component> locked) {
        if (c.isEnabled()) {
            c.setEnabled(false);
            locked.add(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                disable(child, locked);
            }
        }
    }
}
