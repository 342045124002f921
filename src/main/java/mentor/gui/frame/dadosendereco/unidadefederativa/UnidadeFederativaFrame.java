package mentor.gui.frame.dadosendereco.unidadefederativa;

public class UnidadeFederativaFrame {
}
