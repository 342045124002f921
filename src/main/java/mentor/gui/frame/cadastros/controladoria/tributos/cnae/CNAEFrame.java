package mentor.gui.frame.cadastros.controladoria.tributos.cnae;

public class CNAEFrame {
}
