package mentor.gui.components.swing.printreportcomponent;

public class ReportOptionItem {
}
