package mentor.gui.frame.fiscal.notafiscal;

public class ImprimirDuplicatas {
}
