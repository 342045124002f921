package mentor.gui.components.swing.entityfinder.especificos.veiculo;

public class VeiculoSearchFrame {
}
