package mentor.gui.frame.financeiro.centralcobranca.popup;

public class CentralCobrancaPopup {
}
