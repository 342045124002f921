package mentor.gui.frame.framework.main.simultaneostasks;

public interface MentorThreadGroupListener {
}
