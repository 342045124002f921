package mentor.gui.frame.rh.ferias;

public class FeriasFrame {
}
