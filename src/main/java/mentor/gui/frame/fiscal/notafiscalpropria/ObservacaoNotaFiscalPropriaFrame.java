package mentor.gui.frame.fiscal.notafiscalpropria;

public class ObservacaoNotaFiscalPropriaFrame {
}
