package mentor.gui.controller.type;

/**
 * Called each time the tab holding the screen is selected again.
 */
public interface Show {

    void showScreen();
}
