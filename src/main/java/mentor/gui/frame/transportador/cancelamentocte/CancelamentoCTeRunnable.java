package mentor.gui.frame.transportador.cancelamentocte;

public class CancelamentoCTeRunnable {
}
