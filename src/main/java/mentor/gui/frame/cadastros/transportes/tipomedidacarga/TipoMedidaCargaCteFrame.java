package mentor.gui.frame.cadastros.transportes.tipomedidacarga;

public class TipoMedidaCargaCteFrame {
}
