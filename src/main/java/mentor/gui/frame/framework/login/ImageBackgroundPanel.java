package mentor.gui.frame.framework.login;

public class ImageBackgroundPanel {
}
