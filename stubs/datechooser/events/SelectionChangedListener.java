/*
 * Stand-in for the third-party date chooser library (datechooser.*), which no registry serves; written from its callers.
 */
package datechooser.events;

public interface SelectionChangedListener {

    void onSelectionChange(SelectionChangedEvent event);
}
