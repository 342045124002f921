package mentor.gui.frame.dadosbasicos.unidademedida;

public class UnidadeMedidaFrame {
}
