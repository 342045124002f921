package mentor.gui.frame.dadosbasicos.gnreuf;

public class GNREUFFrame {
}
