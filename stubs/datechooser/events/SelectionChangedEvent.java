/*
 * Stand-in for the third-party date chooser library (datechooser.*), which no registry serves; written from its callers.
 */
package datechooser.events;

import java.util.EventObject;

/**
 * A change of the selected date; its source is the chooser's model.
 */
public class SelectionChangedEvent extends EventObject {

    public SelectionChangedEvent(Object model) {
        super(model);
    }
}
