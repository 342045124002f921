package mentor.gui.controller;

import java.awt.Component;
import java.util.List;

import mentor.exception.LinkClassException;
import mentor.gui.model.LinkClass;

/**
 * A screen that lists links (LinkClass) to other screens in the body's side panel.
 */
public interface LinkedClass {

    List getLinks();

    /**
     * Called on the screen that held the link once the target screen is open.
     */
    void processLink(LinkClass linkClass, Component comp) throws LinkClassException;
}
