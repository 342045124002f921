package mentor.gui.components.swing.entityfinder.especificos.carteiracobranca;

public class SearchCarteiraCobrancaFrame {
}
