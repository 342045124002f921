package mentor.gui.frame.pcp.opcoespcp;

public class OpcoesPCPFrame {
}
