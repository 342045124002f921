package mentor.gui.frame.framework.help;

public class HelpPanelFrame {
}
