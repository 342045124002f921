package mentor.gui.frame.controleinterno.perguntaresposta;

public class PerguntasRespostaFrame {
}
