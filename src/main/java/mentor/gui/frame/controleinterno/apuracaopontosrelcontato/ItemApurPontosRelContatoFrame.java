package mentor.gui.frame.controleinterno.apuracaopontosrelcontato;

public class ItemApurPontosRelContatoFrame {
}
