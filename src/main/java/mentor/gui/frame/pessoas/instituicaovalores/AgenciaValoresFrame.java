package mentor.gui.frame.pessoas.instituicaovalores;

public class AgenciaValoresFrame {
}
