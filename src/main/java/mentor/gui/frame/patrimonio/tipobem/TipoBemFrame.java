package mentor.gui.frame.patrimonio.tipobem;

public class TipoBemFrame {
}
