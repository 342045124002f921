package mentor.gui.frame.cadastros.transportes.veiculo;

public class VeiculoFrame {
}
