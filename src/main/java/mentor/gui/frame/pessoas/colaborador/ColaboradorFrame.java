package mentor.gui.frame.pessoas.colaborador;

public class ColaboradorFrame {
}
