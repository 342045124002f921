package mentor.gui.frame.estoque.tabelaprecoescalonada;

public class TabelaPrecosEscalonadaFrame {
}
