package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

public class ImportarCTeXmlFrame {
}
