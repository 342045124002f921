package mentor.gui.frame.framework.wait;

/**
 * A job run by ThreadExecuteWithWait while the user waits.
 */
public interface ExecuteWithWait {

    void execute();
}
