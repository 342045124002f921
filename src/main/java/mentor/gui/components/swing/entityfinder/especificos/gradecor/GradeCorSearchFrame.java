/*
 * Finder window whose searches run against the grid-and-colour DAO.
 */
package mentor.gui.components.swing.entityfinder.especificos.gradecor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Search of a product grid and colour.
 */
public class GradeCorSearchFrame extends SearchEntityFrame {

    public GradeCorSearchFrame() {
        // The DAO comes from the core factory when the window is built.
        setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
    }
}
