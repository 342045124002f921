package mentor.gui.frame.framework.wait;

public class ThreadExecuteWithWait {
}
