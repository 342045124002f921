package mentor.gui.frame.framework.defautlreport;

public class DefaultReportFrame {
}
