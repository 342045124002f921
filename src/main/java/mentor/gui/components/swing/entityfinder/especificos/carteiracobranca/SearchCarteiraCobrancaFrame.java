package mentor.gui.components.swing.entityfinder.especificos.carteiracobranca;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

/**
 * Search of a collection portfolio; the screens give it the DAO.
 */
public class SearchCarteiraCobrancaFrame extends SearchEntityFrame {
}
