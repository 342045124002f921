package mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar;

public class ExportarNotaTerceirosFrame {
}
