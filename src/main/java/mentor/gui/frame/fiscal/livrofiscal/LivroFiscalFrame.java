package mentor.gui.frame.fiscal.livrofiscal;

public class LivroFiscalFrame {
}
