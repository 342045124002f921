package mentor.gui.controller.type;

import mentor.exception.FrameDependenceException;

/**
 * Runs once the screen is shown; a missing dependency is reported with a link to the screen that
 * registers it.
 */
public interface AfterShow {

    void afterShow() throws FrameDependenceException;
}
