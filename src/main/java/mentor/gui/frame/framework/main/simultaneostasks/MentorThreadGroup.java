package mentor.gui.frame.framework.main.simultaneostasks;

public class MentorThreadGroup {
}
