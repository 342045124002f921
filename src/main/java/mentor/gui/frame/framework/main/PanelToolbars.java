package mentor.gui.frame.framework.main;

public class PanelToolbars {
}
