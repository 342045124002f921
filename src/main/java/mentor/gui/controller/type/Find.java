package mentor.gui.controller.type;

import mentorcore.exceptions.ExceptionService;

/**
 * A screen that searches its records through the toolbar's Find button.
 */
public interface Find {

    boolean findAction() throws ExceptionService;
}
