package mentor.gui.frame.financeiro.renegociacaotitulos.popup;

public class RenegociacaoTituloPopup {
}
