package mentor.gui.frame.financeiro.titulo;

public class TituloFrame {
}
