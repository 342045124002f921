package mentor.gui.components.swing.entityfinder;

/**
 * Loads what the entity found needs before the panel shows it.
 */
public interface EntityInitializer {

    void initializeEntity(Object entity, Object source);
}
