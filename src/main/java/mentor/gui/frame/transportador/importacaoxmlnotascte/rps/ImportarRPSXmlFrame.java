package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

public class ImportarRPSXmlFrame {
}
