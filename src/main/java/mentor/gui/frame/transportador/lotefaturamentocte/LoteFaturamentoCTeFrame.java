package mentor.gui.frame.transportador.lotefaturamentocte;

public class LoteFaturamentoCTeFrame {
}
