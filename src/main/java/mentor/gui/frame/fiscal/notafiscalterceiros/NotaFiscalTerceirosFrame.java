package mentor.gui.frame.fiscal.notafiscalterceiros;

public class NotaFiscalTerceirosFrame {
}
