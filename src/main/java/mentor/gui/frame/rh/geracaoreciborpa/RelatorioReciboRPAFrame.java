package mentor.gui.frame.rh.geracaoreciborpa;

public class RelatorioReciboRPAFrame {
}
