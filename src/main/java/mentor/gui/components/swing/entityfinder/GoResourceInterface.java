package mentor.gui.components.swing.entityfinder;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opens the screen of the entity shown in a search panel.
 */
public interface GoResourceInterface {

    void goToResource(CoreBaseDAO base, Object object) throws ExceptionService;
}
