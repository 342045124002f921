/*
 * Finder window whose searches run against the cost-centre DAO.
 */
package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Search of a cost centre.
 */
public class CentroCustoSearchFrame extends SearchEntityFrame {

    public CentroCustoSearchFrame() {
        // The DAO comes from the core factory when the window is built.
        setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
    }
}
