package mentor.gui.controller.type;

/**
 * Tells whether afterShow runs again when the screen's tab is selected again.
 */
public interface UpdateAfterShow {

    boolean isUpdate();
}
