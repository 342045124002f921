package mentor.gui.frame.fiscal.notafiscal;

public class EscolherItemTerceirosFrame {
}
