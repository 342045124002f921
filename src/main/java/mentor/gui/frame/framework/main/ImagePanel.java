package mentor.gui.frame.framework.main;

public class ImagePanel {
}
