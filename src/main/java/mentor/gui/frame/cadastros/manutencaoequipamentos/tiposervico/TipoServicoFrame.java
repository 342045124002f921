package mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico;

public class TipoServicoFrame {
}
