package mentor.gui.controller;

import java.util.List;

import mentor.gui.model.OptionMenu;

/**
 * A screen that lists options (OptionMenu) in the body's side panel.
 */
public interface OptionMenuClass {

    List getOptions();

    void processOption(OptionMenu option);
}
