package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

public class ExportarXMLNotaPropriaFrame {
}
