package mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar;

public class InformarTempoPadraoFrame {
}
