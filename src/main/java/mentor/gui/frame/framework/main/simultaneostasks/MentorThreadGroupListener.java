/*
 * Callbacks for the task list: a task was added, removed or updated.
 */
package mentor.gui.frame.framework.main.simultaneostasks;

public interface MentorThreadGroupListener {

    void mentorRunnableAdded(MentorRunnable mentorRunnable);

    void mentorRunnableRemoved(MentorRunnable mentorRunnable);

    void mentorRunnableUpdated(MentorRunnable mentorRunnable);
}
