package mentor.gui.frame.cadastros.transportes.transportadoragregado;

public class TransportadorAgregadoFrame {
}
