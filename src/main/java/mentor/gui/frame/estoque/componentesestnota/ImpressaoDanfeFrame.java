package mentor.gui.frame.estoque.componentesestnota;

public class ImpressaoDanfeFrame {
}
