package mentor.gui.frame.controleinterno.suiteversao;

public class UtilVersao {
}
