package mentor.gui.frame.financeiro.titulo.popup;

public class TituloPopup {
}
