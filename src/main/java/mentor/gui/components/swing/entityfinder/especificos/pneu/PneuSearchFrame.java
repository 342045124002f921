/*
 * Finder window whose searches run against the tyre DAO.
 */
package mentor.gui.components.swing.entityfinder.especificos.pneu;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Search of a tyre.
 */
public class PneuSearchFrame extends SearchEntityFrame {

    public PneuSearchFrame() {
        // The DAO comes from the core factory when the window is built.
        setBaseDAO(CoreDAOFactory.getInstance().getDAOPneu());
    }
}
