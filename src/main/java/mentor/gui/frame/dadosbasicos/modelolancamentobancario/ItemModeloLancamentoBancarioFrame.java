package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

public class ItemModeloLancamentoBancarioFrame {
}
