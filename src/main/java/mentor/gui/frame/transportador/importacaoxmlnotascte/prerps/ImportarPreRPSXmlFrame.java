package mentor.gui.frame.transportador.importacaoxmlnotascte.prerps;

public class ImportarPreRPSXmlFrame {
}
