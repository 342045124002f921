/*
 * Finder window whose searches run against the vehicle DAO.
 */
package mentor.gui.components.swing.entityfinder.especificos.veiculo;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Search of a vehicle.
 */
public class VeiculoSearchFrame extends SearchEntityFrame {

    public VeiculoSearchFrame() {
        // The DAO comes from the core factory when the window is built.
        setBaseDAO(CoreDAOFactory.getInstance().getDAOVeiculo());
    }
}
