package mentor.gui.frame.estoque.comunicadoproducao;

public class RequisicaoItemComunicadoFrame {
}
