package mentor.gui.frame.fiscal.eventonfe;

public class LoteEventosNFeFrame {
}
