package mentor.gui.frame.transportador.cte.auxiliar;

public class ExportarXMLCTeFrame {
}
