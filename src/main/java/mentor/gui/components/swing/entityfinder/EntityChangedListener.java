package mentor.gui.components.swing.entityfinder;

/**
 * Hears the entity of a search panel change: on every assignment (objectChanged) and after each
 * search by the user (objectFindChanged). The source is the panel.
 */
public interface EntityChangedListener {

    void objectChanged(Object currentObject, Object source);

    void objectFindChanged(Object currentObject, Object source);
}
